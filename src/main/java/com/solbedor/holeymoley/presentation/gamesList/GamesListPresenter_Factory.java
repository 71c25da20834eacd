/*
 * Creates GamesListPresenter objects for Dagger. get() obtains a GameRepository from
 * repositoryProvider, hands it to the constructor, then lets the members injector fill any
 * injected fields on the new presenter. No instance is kept, so every call returns a fresh one.
 */
package com.solbedor.holeymoley.presentation.gamesList;

import com.solbedor.holeymoley.data.GameRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GamesListPresenter_Factory implements Factory<GamesListPresenter> {
  private final MembersInjector<GamesListPresenter> gamesListPresenterMembersInjector;
  private final Provider<GameRepository> repositoryProvider;

  public GamesListPresenter_Factory(
      MembersInjector<GamesListPresenter> gamesListPresenterMembersInjector,
      Provider<GameRepository> repositoryProvider) {
    assert gamesListPresenterMembersInjector != null;
    this.gamesListPresenterMembersInjector = gamesListPresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GamesListPresenter get() {
    // Construction must finish before member injection, because the injector works on the built
    // instance, which MembersInjectors.injectMembers then returns as the result.
    return MembersInjectors.injectMembers(
        gamesListPresenterMembersInjector, new GamesListPresenter(repositoryProvider.get()));
  }

  public static Factory<GamesListPresenter> create(
      MembersInjector<GamesListPresenter> gamesListPresenterMembersInjector,
      Provider<GameRepository> repositoryProvider) {
    return new GamesListPresenter_Factory(gamesListPresenterMembersInjector, repositoryProvider);
  }
}
