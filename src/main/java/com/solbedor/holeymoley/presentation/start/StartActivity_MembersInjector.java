/*
 * Fills a StartActivity's injected fields from two Dagger providers. The RxBusSubscriber provider
 * is handed to the base-activity injector, and then the presenter field is set from its own
 * provider. Callers get an instance through create or the constructor, and injectMembers must run
 * on an existing activity before those fields are read.
 */
package com.solbedor.holeymoley.presentation.start;

import com.solbedor.holeymoley.presentation.base.BaseActivity_MembersInjector;
import com.solbedor.holeymoley.rx.RxBusSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<RxBusSubscriber> rxBusSubscriberProvider;
  private final Provider<StartPresenter> startPresenterProvider;

  public StartActivity_MembersInjector(
      Provider<RxBusSubscriber> rxBusSubscriberProvider,
      Provider<StartPresenter> startPresenterProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert rxBusSubscriberProvider != null;
    this.rxBusSubscriberProvider = rxBusSubscriberProvider;
    assert startPresenterProvider != null;
    this.startPresenterProvider = startPresenterProvider;
  }

  public static MembersInjector<StartActivity> create(
      Provider<RxBusSubscriber> rxBusSubscriberProvider,
      Provider<StartPresenter> startPresenterProvider) {
    return new StartActivity_MembersInjector(rxBusSubscriberProvider, startPresenterProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // A null activity fails here with an explicit message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectRxBusSubscriber(instance, rxBusSubscriberProvider);
    instance.startPresenter = startPresenterProvider.get();
  }
}
