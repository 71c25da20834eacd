/*
 * Fills the injectable fields of an already created GameActivity. injectMembers sets the base
 * activity's RxBusSubscriber through BaseActivity_MembersInjector, then the gamePresenter field.
 * Each provider is asked once per call, so the activity gets whatever instance and scope those
 * providers give.
 */
package com.solbedor.holeymoley.presentation.game;

import com.solbedor.holeymoley.presentation.base.BaseActivity_MembersInjector;
import com.solbedor.holeymoley.rx.RxBusSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameActivity_MembersInjector implements MembersInjector<GameActivity> {
  private final Provider<RxBusSubscriber> rxBusSubscriberProvider;

  private final Provider<GamePresenter> gamePresenterProvider;

  public GameActivity_MembersInjector(
      Provider<RxBusSubscriber> rxBusSubscriberProvider,
      Provider<GamePresenter> gamePresenterProvider) {
    assert rxBusSubscriberProvider != null;
    this.rxBusSubscriberProvider = rxBusSubscriberProvider;
    assert gamePresenterProvider != null;
    this.gamePresenterProvider = gamePresenterProvider;
  }

  public static MembersInjector<GameActivity> create(
      Provider<RxBusSubscriber> rxBusSubscriberProvider,
      Provider<GamePresenter> gamePresenterProvider) {
    return new GameActivity_MembersInjector(rxBusSubscriberProvider, gamePresenterProvider);
  }

  @Override
  public void injectMembers(GameActivity instance) {
    // Null is refused before any provider is asked, so no value is obtained for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go in before the subclass's own field.
    BaseActivity_MembersInjector.injectRxBusSubscriber(instance, rxBusSubscriberProvider);
    instance.gamePresenter = gamePresenterProvider.get();
  }
}
