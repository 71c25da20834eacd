/*
 * Sets rxBusSubscriber and rxBus on a BaseMvpFragment for any view type V and presenter type P.
 * The constructor and create keep the two providers, and injectMembers checks that the fragment is
 * not null before taking one object from each provider. Unlike BaseFragment_MembersInjector, this
 * class has no static helpers for setting a single field.
 */
package com.solbedor.holeymoley.presentation.base;

import com.solbedor.holeymoley.rx.RxBus;
import com.solbedor.holeymoley.rx.RxBusSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector<V extends BaseView,P extends BasePresenter<V>>
    implements MembersInjector<BaseMvpFragment<V, P>> {
  private final Provider<RxBusSubscriber> rxBusSubscriberProvider;

  private final Provider<RxBus> rxBusProvider;

  public BaseMvpFragment_MembersInjector(
      Provider<RxBusSubscriber> rxBusSubscriberProvider, Provider<RxBus> rxBusProvider) {
    assert rxBusSubscriberProvider != null;
    this.rxBusSubscriberProvider = rxBusSubscriberProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  public static <V extends BaseView, P extends BasePresenter<V>> MembersInjector<BaseMvpFragment<V, P>>
      create(Provider<RxBusSubscriber> rxBusSubscriberProvider, Provider<RxBus> rxBusProvider) {
    return new BaseMvpFragment_MembersInjector<V, P>(rxBusSubscriberProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<V, P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The subscriber is fetched before the bus, so if the bus provider throws, rxBusSubscriber is
    // already set and rxBus stays unset.
    instance.rxBusSubscriber = rxBusSubscriberProvider.get();
    instance.rxBus = rxBusProvider.get();
  }
}
