/*
 * Builds AddPlayersPresenter objects for Dagger: each get() call constructs a fresh presenter with
 * its no-argument constructor and passes it to the stored members injector, which fills its
 * injectable fields before it is returned.
 */
package com.solbedor.holeymoley.presentation.addPlayers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddPlayersPresenter_Factory implements Factory<AddPlayersPresenter> {
  private final MembersInjector<AddPlayersPresenter> addPlayersPresenterMembersInjector;

  public AddPlayersPresenter_Factory(
      MembersInjector<AddPlayersPresenter> addPlayersPresenterMembersInjector) {
    assert addPlayersPresenterMembersInjector != null;
    this.addPlayersPresenterMembersInjector = addPlayersPresenterMembersInjector;
  }

  @Override
  public AddPlayersPresenter get() {
    // MembersInjectors.injectMembers returns the same instance it was given once injection is
    // done.
    return MembersInjectors.injectMembers(
        addPlayersPresenterMembersInjector, new AddPlayersPresenter());
  }

  public static Factory<AddPlayersPresenter> create(
      MembersInjector<AddPlayersPresenter> addPlayersPresenterMembersInjector) {
    return new AddPlayersPresenter_Factory(addPlayersPresenterMembersInjector);
  }
}
