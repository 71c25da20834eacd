/*
 * Sets the rxBusSubscriber field on a BaseActivity from a Dagger provider. injectMembers serves
 * BaseActivity itself, while the static injectRxBusSubscriber lets subclass injectors such as
 * AuthActivity_MembersInjector set the same inherited field with their own provider.
 */
package com.solbedor.holeymoley.presentation.base;

import com.solbedor.holeymoley.rx.RxBusSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<RxBusSubscriber> rxBusSubscriberProvider;

  public BaseActivity_MembersInjector(Provider<RxBusSubscriber> rxBusSubscriberProvider) {
    assert rxBusSubscriberProvider != null;
    this.rxBusSubscriberProvider = rxBusSubscriberProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<RxBusSubscriber> rxBusSubscriberProvider) {
    return new BaseActivity_MembersInjector(rxBusSubscriberProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rxBusSubscriber = rxBusSubscriberProvider.get();
  }

  /**
   * Unlike injectMembers it has no null check on instance, so a null instance throws a plain
   * NullPointerException at the assignment.
   */
  public static void injectRxBusSubscriber(
      BaseActivity instance, Provider<RxBusSubscriber> rxBusSubscriberProvider) {
    instance.rxBusSubscriber = rxBusSubscriberProvider.get();
  }
}
