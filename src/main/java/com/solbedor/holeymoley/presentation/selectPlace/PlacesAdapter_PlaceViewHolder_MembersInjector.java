/*
 * Sets the bus field of a PlacesAdapter.PlaceViewHolder from the stored RxBus provider each time
 * injectMembers runs, and create just wraps the constructor.
 */
package com.solbedor.holeymoley.presentation.selectPlace;

import com.solbedor.holeymoley.rx.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlacesAdapter_PlaceViewHolder_MembersInjector implements MembersInjector<PlacesAdapter.PlaceViewHolder> {
  private final Provider<RxBus> busProvider;

  public PlacesAdapter_PlaceViewHolder_MembersInjector(Provider<RxBus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(PlacesAdapter.PlaceViewHolder instance) {
    if (instance == null) {
      // A null holder is refused with a NullPointerException before the provider is asked for a
      // bus.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
  }

  public static MembersInjector<PlacesAdapter.PlaceViewHolder> create(Provider<RxBus> busProvider) {
    return new PlacesAdapter_PlaceViewHolder_MembersInjector(busProvider);
  }
}
