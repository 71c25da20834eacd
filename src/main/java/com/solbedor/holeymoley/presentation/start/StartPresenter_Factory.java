/*
 * Builds StartPresenter instances for Dagger. Each get call pulls an AuthenticationRepository and
 * a VenueRepository from their providers, passes them to the constructor, runs the members
 * injector on the new presenter and returns it. The three dependencies are fixed once, via create
 * or the constructor, and every later get call uses them.
 */
package com.solbedor.holeymoley.presentation.start;

import com.solbedor.holeymoley.data.AuthenticationRepository;
import com.solbedor.holeymoley.data.VenueRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StartPresenter_Factory implements Factory<StartPresenter> {
  private final MembersInjector<StartPresenter> startPresenterMembersInjector;
  private final Provider<AuthenticationRepository> authRepositoryProvider;
  private final Provider<VenueRepository> venueRepositoryProvider;

  public StartPresenter_Factory(
      MembersInjector<StartPresenter> startPresenterMembersInjector,
      Provider<AuthenticationRepository> authRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    assert startPresenterMembersInjector != null;
    this.startPresenterMembersInjector = startPresenterMembersInjector;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert venueRepositoryProvider != null;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  @Override
  public StartPresenter get() {
    // Repositories are fetched on every call, so whether presenters share them depends on the
    // providers' own scoping. Member injection runs only after construction, so fields it sets are
    // not yet filled while the constructor runs.
    return MembersInjectors.injectMembers(
        startPresenterMembersInjector,
        new StartPresenter(authRepositoryProvider.get(), venueRepositoryProvider.get()));
  }

  public static Factory<StartPresenter> create(
      MembersInjector<StartPresenter> startPresenterMembersInjector,
      Provider<AuthenticationRepository> authRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new StartPresenter_Factory(
        startPresenterMembersInjector, authRepositoryProvider, venueRepositoryProvider);
  }
}
