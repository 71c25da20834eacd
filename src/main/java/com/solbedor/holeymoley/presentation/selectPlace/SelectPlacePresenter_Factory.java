/*
 * Produces SelectPlacePresenter instances. get obtains a NewGameRepository from its provider,
 * constructs the presenter with it, then applies the stored members injector to the new object and
 * returns that same object. The static create method only forwards its arguments to the
 * constructor.
 */
package com.solbedor.holeymoley.presentation.selectPlace;

import com.solbedor.holeymoley.data.NewGameRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectPlacePresenter_Factory implements Factory<SelectPlacePresenter> {
  private final MembersInjector<SelectPlacePresenter> selectPlacePresenterMembersInjector;
  private final Provider<NewGameRepository> repositoryProvider;

  public SelectPlacePresenter_Factory(MembersInjector<SelectPlacePresenter> selectPlacePresenterMembersInjector, Provider<NewGameRepository> repositoryProvider) {
    assert selectPlacePresenterMembersInjector != null;
    this.selectPlacePresenterMembersInjector = selectPlacePresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectPlacePresenter get() {
    // A new presenter is built on every call, and the injector runs after the constructor, so
    // injected members are not yet set while the constructor executes.
    return MembersInjectors.injectMembers(selectPlacePresenterMembersInjector, new SelectPlacePresenter(repositoryProvider.get()));
  }

  public static Factory<SelectPlacePresenter> create(MembersInjector<SelectPlacePresenter> selectPlacePresenterMembersInjector, Provider<NewGameRepository> repositoryProvider) {
    return new SelectPlacePresenter_Factory(selectPlacePresenterMembersInjector, repositoryProvider);
  }
}
