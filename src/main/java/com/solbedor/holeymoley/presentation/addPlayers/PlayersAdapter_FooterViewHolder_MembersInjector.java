/*
 * Sets the bus field of a PlayersAdapter.FooterViewHolder from a stored RxBus provider when Dagger
 * injects members into it.
 */
package com.solbedor.holeymoley.presentation.addPlayers;

import com.solbedor.holeymoley.rx.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayersAdapter_FooterViewHolder_MembersInjector
    implements MembersInjector<PlayersAdapter.FooterViewHolder> {
  private final Provider<RxBus> busProvider;

  public PlayersAdapter_FooterViewHolder_MembersInjector(Provider<RxBus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<PlayersAdapter.FooterViewHolder> create(
      Provider<RxBus> busProvider) {
    return new PlayersAdapter_FooterViewHolder_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(PlayersAdapter.FooterViewHolder instance) {
    // A null holder is rejected with an explicit message rather than failing at the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is one get() per injection; whether holders share a bus depends on the provider's
    // scope.
    instance.bus = busProvider.get();
  }
}
