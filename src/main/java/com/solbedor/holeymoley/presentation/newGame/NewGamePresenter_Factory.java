/*
 * Builds NewGamePresenter objects for Dagger. get() asks repositoryProvider for a
 * NewGameRepository, constructs the presenter with it, then runs the members injector over the
 * result. Every call creates a new presenter because nothing is cached here.
 */
package com.solbedor.holeymoley.presentation.newGame;

import com.solbedor.holeymoley.data.NewGameRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewGamePresenter_Factory implements Factory<NewGamePresenter> {
  private final MembersInjector<NewGamePresenter> newGamePresenterMembersInjector;
  private final Provider<NewGameRepository> repositoryProvider;

  public NewGamePresenter_Factory(
      MembersInjector<NewGamePresenter> newGamePresenterMembersInjector,
      Provider<NewGameRepository> repositoryProvider) {
    assert newGamePresenterMembersInjector != null;
    this.newGamePresenterMembersInjector = newGamePresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewGamePresenter get() {
    // The constructor runs first and member injection second: MembersInjectors.injectMembers fills
    // the built object's fields and returns that same instance.
    return MembersInjectors.injectMembers(
        newGamePresenterMembersInjector, new NewGamePresenter(repositoryProvider.get()));
  }

  public static Factory<NewGamePresenter> create(
      MembersInjector<NewGamePresenter> newGamePresenterMembersInjector,
      Provider<NewGameRepository> repositoryProvider) {
    return new NewGamePresenter_Factory(newGamePresenterMembersInjector, repositoryProvider);
  }
}
