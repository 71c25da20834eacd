/*
 * Fills the bus field of a ScoreAdapter.ScoreViewHolder that already exists, taking one RxBus from
 * the provider for each injectMembers call. It never constructs the holder.
 */
package com.solbedor.holeymoley.presentation.game;

import com.solbedor.holeymoley.rx.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreAdapter_ScoreViewHolder_MembersInjector implements MembersInjector<ScoreAdapter.ScoreViewHolder> {
  private final Provider<RxBus> busProvider;

  public ScoreAdapter_ScoreViewHolder_MembersInjector(Provider<RxBus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<ScoreAdapter.ScoreViewHolder> create(Provider<RxBus> busProvider) {
    return new ScoreAdapter_ScoreViewHolder_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(ScoreAdapter.ScoreViewHolder instance) {
    // Null holders are rejected with a NullPointerException, so busProvider is never called for
    // them.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
  }
}
