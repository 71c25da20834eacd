/*
 * Sets an EmailRequestDialog's rxBus field from a Dagger provider when injectMembers is called on
 * an existing dialog. The provider is captured once, at construction or through create.
 */
package com.solbedor.holeymoley.ui;

import com.solbedor.holeymoley.rx.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailRequestDialog_MembersInjector implements MembersInjector<EmailRequestDialog> {
  private final Provider<RxBus> rxBusProvider;

  public EmailRequestDialog_MembersInjector(Provider<RxBus> rxBusProvider) {  
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<EmailRequestDialog> create(Provider<RxBus> rxBusProvider) {  
      return new EmailRequestDialog_MembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(EmailRequestDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so whether dialogs share one RxBus depends on the
    // provider.
    instance.rxBus = rxBusProvider.get();
  }
}
