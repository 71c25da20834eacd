/*
 * Fills the injectable fields of an already created GamesListActivity. injectMembers first sets
 * the base activity's RxBusSubscriber through BaseActivity_MembersInjector, then assigns
 * gamesListPresenter from its provider. Each provider is asked once per call, and whether
 * instances are shared depends on those providers.
 */
package com.solbedor.holeymoley.presentation.gamesList;

import com.solbedor.holeymoley.presentation.base.BaseActivity_MembersInjector;
import com.solbedor.holeymoley.rx.RxBusSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GamesListActivity_MembersInjector implements MembersInjector<GamesListActivity> {
  private final Provider<RxBusSubscriber> rxBusSubscriberProvider;

  private final Provider<GamesListPresenter> gamesListPresenterProvider;

  public GamesListActivity_MembersInjector(
      Provider<RxBusSubscriber> rxBusSubscriberProvider,
      Provider<GamesListPresenter> gamesListPresenterProvider) {
    assert rxBusSubscriberProvider != null;
    this.rxBusSubscriberProvider = rxBusSubscriberProvider;
    assert gamesListPresenterProvider != null;
    this.gamesListPresenterProvider = gamesListPresenterProvider;
  }

  public static MembersInjector<GamesListActivity> create(
      Provider<RxBusSubscriber> rxBusSubscriberProvider,
      Provider<GamesListPresenter> gamesListPresenterProvider) {
    return new GamesListActivity_MembersInjector(rxBusSubscriberProvider, gamesListPresenterProvider);
  }

  @Override
  public void injectMembers(GamesListActivity instance) {
    // A null activity throws before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class field is filled first, then the field declared on GamesListActivity itself.
    BaseActivity_MembersInjector.injectRxBusSubscriber(instance, rxBusSubscriberProvider);
    instance.gamesListPresenter = gamesListPresenterProvider.get();
  }
}
