/*
 * Injects an AuthActivity from two Dagger providers: one for the subscriber field declared in the
 * base activity and one for the activity's own authPresenter. injectMembers rejects null, then
 * hands the inherited field to BaseActivity_MembersInjector.injectRxBusSubscriber before setting
 * the presenter, so assigning the base-class field is done in one place.
 */
package com.solbedor.holeymoley.presentation.auth;

import com.solbedor.holeymoley.presentation.base.BaseActivity_MembersInjector;
import com.solbedor.holeymoley.rx.RxBusSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<RxBusSubscriber> rxBusSubscriberProvider;

  private final Provider<AuthPresenter> authPresenterProvider;

  public AuthActivity_MembersInjector(
      Provider<RxBusSubscriber> rxBusSubscriberProvider,
      Provider<AuthPresenter> authPresenterProvider) {
    assert rxBusSubscriberProvider != null;
    this.rxBusSubscriberProvider = rxBusSubscriberProvider;
    assert authPresenterProvider != null;
    this.authPresenterProvider = authPresenterProvider;
  }

  public static MembersInjector<AuthActivity> create(
      Provider<RxBusSubscriber> rxBusSubscriberProvider,
      Provider<AuthPresenter> authPresenterProvider) {
    return new AuthActivity_MembersInjector(rxBusSubscriberProvider, authPresenterProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectRxBusSubscriber(instance, rxBusSubscriberProvider);
    // If this provider is an AuthPresenter_Factory, each injection builds a new AuthPresenter with
    // fresh repository lookups.
    instance.authPresenter = authPresenterProvider.get();
  }
}
