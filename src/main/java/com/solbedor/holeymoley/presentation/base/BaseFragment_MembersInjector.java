/*
 * Fills the two fields that BaseFragment declares, rxBusSubscriber and rxBus, from Dagger
 * providers. injectMembers sets both for a plain BaseFragment. The static injectRxBusSubscriber
 * and injectRxBus set one field each, so a subclass injector such as
 * AddPlayersFragment_MembersInjector can reuse them with its own providers and then add its own
 * fields.
 */
package com.solbedor.holeymoley.presentation.base;

import com.solbedor.holeymoley.rx.RxBus;
import com.solbedor.holeymoley.rx.RxBusSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<RxBusSubscriber> rxBusSubscriberProvider;

  private final Provider<RxBus> rxBusProvider;

  public BaseFragment_MembersInjector(
      Provider<RxBusSubscriber> rxBusSubscriberProvider, Provider<RxBus> rxBusProvider) {
    assert rxBusSubscriberProvider != null;
    this.rxBusSubscriberProvider = rxBusSubscriberProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<RxBusSubscriber> rxBusSubscriberProvider, Provider<RxBus> rxBusProvider) {
    return new BaseFragment_MembersInjector(rxBusSubscriberProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null fragment is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rxBusSubscriber = rxBusSubscriberProvider.get();
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectRxBusSubscriber(
      BaseFragment instance, Provider<RxBusSubscriber> rxBusSubscriberProvider) {
    instance.rxBusSubscriber = rxBusSubscriberProvider.get();
  }

  /**
   * The static helpers skip the null check; AddPlayersFragment_MembersInjector checks the instance
   * before calling them.
   */
  public static void injectRxBus(BaseFragment instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}
