/*
 * Gives an existing GamesAdapter.GameViewHolder its bus field by asking the RxBus provider once
 * for each injectMembers call. The holder itself is constructed elsewhere.
 */
package com.solbedor.holeymoley.presentation.gamesList;

import com.solbedor.holeymoley.rx.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GamesAdapter_GameViewHolder_MembersInjector implements MembersInjector<GamesAdapter.GameViewHolder> {
  private final Provider<RxBus> busProvider;

  public GamesAdapter_GameViewHolder_MembersInjector(Provider<RxBus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<GamesAdapter.GameViewHolder> create(Provider<RxBus> busProvider) {
    return new GamesAdapter_GameViewHolder_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(GamesAdapter.GameViewHolder instance) {
    // A null target throws NullPointerException here rather than failing later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
  }
}
