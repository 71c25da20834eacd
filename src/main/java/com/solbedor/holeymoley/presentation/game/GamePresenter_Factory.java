/*
 * Builds GamePresenter instances for Dagger. get() takes a GameRepository from its provider,
 * passes it to the constructor, then runs the members injector over the new object before
 * returning it. Nothing is cached, so each call yields a new presenter.
 */
package com.solbedor.holeymoley.presentation.game;

import com.solbedor.holeymoley.data.GameRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GamePresenter_Factory implements Factory<GamePresenter> {
  private final MembersInjector<GamePresenter> gamePresenterMembersInjector;
  private final Provider<GameRepository> repositoryProvider;

  public GamePresenter_Factory(
      MembersInjector<GamePresenter> gamePresenterMembersInjector,
      Provider<GameRepository> repositoryProvider) {
    assert gamePresenterMembersInjector != null;
    this.gamePresenterMembersInjector = gamePresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GamePresenter get() {
    // The injector receives the fully constructed object, and MembersInjectors.injectMembers
    // returns that same instance once its fields are filled.
    return MembersInjectors.injectMembers(
        gamePresenterMembersInjector, new GamePresenter(repositoryProvider.get()));
  }

  public static Factory<GamePresenter> create(
      MembersInjector<GamePresenter> gamePresenterMembersInjector,
      Provider<GameRepository> repositoryProvider) {
    return new GamePresenter_Factory(gamePresenterMembersInjector, repositoryProvider);
  }
}
