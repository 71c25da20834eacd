/*
 * Sets the bus field of a HolesAdapter.HoleViewHolder from an RxBus provider. The holder is
 * created elsewhere; this class only fills its field, asking the provider once per holder.
 */
package com.solbedor.holeymoley.presentation.game;

import com.solbedor.holeymoley.rx.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HolesAdapter_HoleViewHolder_MembersInjector implements MembersInjector<HolesAdapter.HoleViewHolder> {
  private final Provider<RxBus> busProvider;

  public HolesAdapter_HoleViewHolder_MembersInjector(Provider<RxBus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<HolesAdapter.HoleViewHolder> create(Provider<RxBus> busProvider) {
    return new HolesAdapter_HoleViewHolder_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(HolesAdapter.HoleViewHolder instance) {
    // A null holder fails at once with a NullPointerException, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
  }
}
