/*
 * Fills the three injectable fields of an already created NewGameActivity in a fixed order: the
 * base activity's RxBusSubscriber through BaseActivity_MembersInjector, then bus, then
 * newGamePresenter. Each provider is asked once per injectMembers call, so the instances received
 * depend on how those providers are scoped.
 */
package com.solbedor.holeymoley.presentation.newGame;

import com.solbedor.holeymoley.presentation.base.BaseActivity_MembersInjector;
import com.solbedor.holeymoley.rx.RxBus;
import com.solbedor.holeymoley.rx.RxBusSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewGameActivity_MembersInjector implements MembersInjector<NewGameActivity> {
  private final Provider<RxBusSubscriber> rxBusSubscriberProvider;

  /**
   * Supplies the bus field set directly on the activity, separate from the subscriber injected for
   * the base class.
   */
  private final Provider<RxBus> busProvider;

  private final Provider<NewGamePresenter> newGamePresenterProvider;

  public NewGameActivity_MembersInjector(
      Provider<RxBusSubscriber> rxBusSubscriberProvider,
      Provider<RxBus> busProvider,
      Provider<NewGamePresenter> newGamePresenterProvider) {
    assert rxBusSubscriberProvider != null;
    this.rxBusSubscriberProvider = rxBusSubscriberProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert newGamePresenterProvider != null;
    this.newGamePresenterProvider = newGamePresenterProvider;
  }

  public static MembersInjector<NewGameActivity> create(
      Provider<RxBusSubscriber> rxBusSubscriberProvider,
      Provider<RxBus> busProvider,
      Provider<NewGamePresenter> newGamePresenterProvider) {
    return new NewGameActivity_MembersInjector(rxBusSubscriberProvider, busProvider, newGamePresenterProvider);
  }

  @Override
  public void injectMembers(NewGameActivity instance) {
    // Null is rejected before any of the three providers is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs first; the bus and presenter fields declared on NewGameActivity
    // follow.
    BaseActivity_MembersInjector.injectRxBusSubscriber(instance, rxBusSubscriberProvider);
    instance.bus = busProvider.get();
    instance.newGamePresenter = newGamePresenterProvider.get();
  }
}
