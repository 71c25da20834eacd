/*
 * Fills the injectable fields of an AddPlayersFragment from three Dagger providers. The
 * constructor or the static create method stores the providers, and injectMembers later takes one
 * object from each and assigns it. The two inherited fields are set through the static helpers of
 * BaseFragment_MembersInjector, while the presenter field is assigned directly.
 */
package com.solbedor.holeymoley.presentation.addPlayers;

import com.solbedor.holeymoley.presentation.base.BaseFragment_MembersInjector;
import com.solbedor.holeymoley.rx.RxBus;
import com.solbedor.holeymoley.rx.RxBusSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPlayersFragment_MembersInjector implements MembersInjector<AddPlayersFragment> {
  private final Provider<RxBusSubscriber> rxBusSubscriberProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<AddPlayersPresenter> addPlayersPresenterProvider;

  public AddPlayersFragment_MembersInjector(
      Provider<RxBusSubscriber> rxBusSubscriberProvider,
      Provider<RxBus> rxBusProvider,
      Provider<AddPlayersPresenter> addPlayersPresenterProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside injectMembers.
    assert rxBusSubscriberProvider != null;
    this.rxBusSubscriberProvider = rxBusSubscriberProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert addPlayersPresenterProvider != null;
    this.addPlayersPresenterProvider = addPlayersPresenterProvider;
  }

  public static MembersInjector<AddPlayersFragment> create(
      Provider<RxBusSubscriber> rxBusSubscriberProvider,
      Provider<RxBus> rxBusProvider,
      Provider<AddPlayersPresenter> addPlayersPresenterProvider) {
    return new AddPlayersFragment_MembersInjector(
        rxBusSubscriberProvider, rxBusProvider, addPlayersPresenterProvider);
  }

  @Override
  public void injectMembers(AddPlayersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are filled before the fragment's own presenter field.
    BaseFragment_MembersInjector.injectRxBusSubscriber(instance, rxBusSubscriberProvider);
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider);
    // Each call to get() may return a new or a shared presenter, depending on how the provider is
    // scoped.
    instance.addPlayersPresenter = addPlayersPresenterProvider.get();
  }
}
