/*
 * Injects a SelectPlaceFragment in two stages. First the base-class members are filled by passing
 * the RxBusSubscriber and RxBus providers to BaseFragment_MembersInjector's static helpers, and
 * only then is selectPlacePresenter set from its own provider. The providers are captured once in
 * the constructor and reused for every fragment injected.
 */
package com.solbedor.holeymoley.presentation.selectPlace;

import com.solbedor.holeymoley.presentation.base.BaseFragment_MembersInjector;
import com.solbedor.holeymoley.rx.RxBus;
import com.solbedor.holeymoley.rx.RxBusSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPlaceFragment_MembersInjector implements MembersInjector<SelectPlaceFragment> {
  private final Provider<RxBusSubscriber> rxBusSubscriberProvider;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<SelectPlacePresenter> selectPlacePresenterProvider;

  public SelectPlaceFragment_MembersInjector(Provider<RxBusSubscriber> rxBusSubscriberProvider, Provider<RxBus> rxBusProvider, Provider<SelectPlacePresenter> selectPlacePresenterProvider) {
    // These asserts are skipped unless assertions are enabled, so a null provider would only show
    // up as a failure inside injectMembers.
    assert rxBusSubscriberProvider != null;
    this.rxBusSubscriberProvider = rxBusSubscriberProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert selectPlacePresenterProvider != null;
    this.selectPlacePresenterProvider = selectPlacePresenterProvider;
  }

  @Override
  public void injectMembers(SelectPlaceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectRxBusSubscriber(instance, rxBusSubscriberProvider);
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider);
    // The presenter field is assigned last, after the base-class helpers, and takes whatever
    // instance the provider supplies at that moment.
    instance.selectPlacePresenter = selectPlacePresenterProvider.get();
  }

  public static MembersInjector<SelectPlaceFragment> create(Provider<RxBusSubscriber> rxBusSubscriberProvider, Provider<RxBus> rxBusProvider, Provider<SelectPlacePresenter> selectPlacePresenterProvider) {
    return new SelectPlaceFragment_MembersInjector(rxBusSubscriberProvider, rxBusProvider, selectPlacePresenterProvider);
  }
}
