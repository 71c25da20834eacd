/*
 * Dagger factory that builds a VenueRepositoryImpl with its no-argument constructor and then
 * applies the given members injector to it before handing it back.
 */
package com.solbedor.holeymoley.data;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VenueRepositoryImpl_Factory implements Factory<VenueRepositoryImpl> {
  private final MembersInjector<VenueRepositoryImpl> venueRepositoryImplMembersInjector;

  public VenueRepositoryImpl_Factory(MembersInjector<VenueRepositoryImpl> venueRepositoryImplMembersInjector) {  
    // Enforced only with assertions enabled, so a null injector can otherwise be stored.
    assert venueRepositoryImplMembersInjector != null;
    this.venueRepositoryImplMembersInjector = venueRepositoryImplMembersInjector;
  }

  /**
   * No caching: every call returns a different object.
   */
  @Override
  public VenueRepositoryImpl get() {  
    return MembersInjectors.injectMembers(venueRepositoryImplMembersInjector, new VenueRepositoryImpl());
  }

  public static Factory<VenueRepositoryImpl> create(MembersInjector<VenueRepositoryImpl> venueRepositoryImplMembersInjector) {  
    return new VenueRepositoryImpl_Factory(venueRepositoryImplMembersInjector);
  }
}
