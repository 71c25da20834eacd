/*
 * Injects a ShareActivity. Its RxBusSubscriber member is filled through
 * BaseActivity_MembersInjector's static helper, and then sharePresenter is set from its own
 * provider. Unlike the fragment injectors, this one takes no RxBus provider, so only the
 * subscriber goes to the base-class step.
 */
package com.solbedor.holeymoley.presentation.share;

import com.solbedor.holeymoley.presentation.base.BaseActivity_MembersInjector;
import com.solbedor.holeymoley.rx.RxBusSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<RxBusSubscriber> rxBusSubscriberProvider;
  private final Provider<SharePresenter> sharePresenterProvider;

  public ShareActivity_MembersInjector(Provider<RxBusSubscriber> rxBusSubscriberProvider, Provider<SharePresenter> sharePresenterProvider) {
    assert rxBusSubscriberProvider != null;
    this.rxBusSubscriberProvider = rxBusSubscriberProvider;
    assert sharePresenterProvider != null;
    this.sharePresenterProvider = sharePresenterProvider;
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    // A null activity is rejected up front, so neither provider is consulted for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectRxBusSubscriber(instance, rxBusSubscriberProvider);
    // Runs after the base-class step; each injection asks the provider again for a presenter.
    instance.sharePresenter = sharePresenterProvider.get();
  }

  public static MembersInjector<ShareActivity> create(Provider<RxBusSubscriber> rxBusSubscriberProvider, Provider<SharePresenter> sharePresenterProvider) {
    return new ShareActivity_MembersInjector(rxBusSubscriberProvider, sharePresenterProvider);
  }
}
