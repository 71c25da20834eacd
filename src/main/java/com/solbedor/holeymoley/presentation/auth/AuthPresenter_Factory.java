/*
 * Creates AuthPresenter objects for Dagger in two stages. get() first calls the presenter's
 * three-argument constructor with an authentication, a Facebook and a venue repository taken from
 * the stored providers. It then passes the new object through the members injector, so any field
 * injection runs after construction. The constructor and the static create method hold the four
 * dependencies, and the three providers are read in the order the presenter's constructor takes
 * them.
 */
package com.solbedor.holeymoley.presentation.auth;

import com.solbedor.holeymoley.data.AuthenticationRepository;
import com.solbedor.holeymoley.data.FacebookRepository;
import com.solbedor.holeymoley.data.VenueRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AuthPresenter_Factory implements Factory<AuthPresenter> {
  private final MembersInjector<AuthPresenter> authPresenterMembersInjector;

  private final Provider<AuthenticationRepository> authRepositoryProvider;

  private final Provider<FacebookRepository> facebookRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public AuthPresenter_Factory(
      MembersInjector<AuthPresenter> authPresenterMembersInjector,
      Provider<AuthenticationRepository> authRepositoryProvider,
      Provider<FacebookRepository> facebookRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    // These assertions check anything only when the JVM runs with assertions on; a null that gets
    // past them surfaces at the first get().
    assert authPresenterMembersInjector != null;
    this.authPresenterMembersInjector = authPresenterMembersInjector;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert facebookRepositoryProvider != null;
    this.facebookRepositoryProvider = facebookRepositoryProvider;
    assert venueRepositoryProvider != null;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  @Override
  public AuthPresenter get() {
    // The repositories are fetched on every get(), so each presenter receives whatever those
    // providers hand out at that moment.
    return MembersInjectors.injectMembers(
        authPresenterMembersInjector,
        new AuthPresenter(
            authRepositoryProvider.get(),
            facebookRepositoryProvider.get(),
            venueRepositoryProvider.get()));
  }

  public static Factory<AuthPresenter> create(
      MembersInjector<AuthPresenter> authPresenterMembersInjector,
      Provider<AuthenticationRepository> authRepositoryProvider,
      Provider<FacebookRepository> facebookRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new AuthPresenter_Factory(
        authPresenterMembersInjector,
        authRepositoryProvider,
        facebookRepositoryProvider,
        venueRepositoryProvider);
  }
}
