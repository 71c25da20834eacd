/*
 * Injects the rxBusSubscriber field into any BaseMvpActivity, whatever its view type V and
 * presenter type P. The generic parameters only carry the bounds of BaseMvpActivity through, so
 * one injector class serves every pairing of view and presenter, and create infers V and P at the
 * call site.
 */
package com.solbedor.holeymoley.presentation.base;

import com.solbedor.holeymoley.rx.RxBusSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpActivity_MembersInjector<V extends BaseView,P extends BasePresenter<V>>
    implements MembersInjector<BaseMvpActivity<V, P>> {
  private final Provider<RxBusSubscriber> rxBusSubscriberProvider;

  public BaseMvpActivity_MembersInjector(Provider<RxBusSubscriber> rxBusSubscriberProvider) {
    assert rxBusSubscriberProvider != null;
    this.rxBusSubscriberProvider = rxBusSubscriberProvider;
  }

  public static <V extends BaseView, P extends BasePresenter<V>> MembersInjector<BaseMvpActivity<V, P>>
      create(Provider<RxBusSubscriber> rxBusSubscriberProvider) {
    return new BaseMvpActivity_MembersInjector<V, P>(rxBusSubscriberProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<V, P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No other field of the activity is touched here.
    instance.rxBusSubscriber = rxBusSubscriberProvider.get();
  }
}
