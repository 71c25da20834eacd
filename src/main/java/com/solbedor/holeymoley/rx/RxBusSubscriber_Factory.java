/*
 * Supplies a new RxBusSubscriber on each get call, built around whatever RxBus the held provider
 * returns at that moment; create is a static shortcut to the constructor.
 */
package com.solbedor.holeymoley.rx;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxBusSubscriber_Factory implements Factory<RxBusSubscriber> {
  private final Provider<RxBus> rxBusProvider;

  public RxBusSubscriber_Factory(Provider<RxBus> rxBusProvider) {
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public RxBusSubscriber get() {
    return new RxBusSubscriber(rxBusProvider.get());
  }

  public static Factory<RxBusSubscriber> create(Provider<RxBus> rxBusProvider) {
    return new RxBusSubscriber_Factory(rxBusProvider);
  }
}
