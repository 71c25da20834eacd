/*
 * Creates SharePresenter instances by pulling a FacebookRepository, a GameRepository and a
 * ShareRepository from their providers and passing them to the constructor in that order. It then
 * runs the stored members injector on the result before returning it. All four dependencies are
 * fixed at construction, and create is only a static form of the constructor.
 */
package com.solbedor.holeymoley.presentation.share;

import com.solbedor.holeymoley.data.FacebookRepository;
import com.solbedor.holeymoley.data.GameRepository;
import com.solbedor.holeymoley.data.ShareRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SharePresenter_Factory implements Factory<SharePresenter> {
  private final MembersInjector<SharePresenter> sharePresenterMembersInjector;
  private final Provider<FacebookRepository> fbRepositoryProvider;
  private final Provider<GameRepository> gameRepositoryProvider;
  private final Provider<ShareRepository> shareRepositoryProvider;

  public SharePresenter_Factory(MembersInjector<SharePresenter> sharePresenterMembersInjector, Provider<FacebookRepository> fbRepositoryProvider, Provider<GameRepository> gameRepositoryProvider, Provider<ShareRepository> shareRepositoryProvider) {
    // These asserts guard each dependency only when assertions are enabled; otherwise a null
    // provider is stored and the failure appears on the first get call.
    assert sharePresenterMembersInjector != null;
    this.sharePresenterMembersInjector = sharePresenterMembersInjector;
    assert fbRepositoryProvider != null;
    this.fbRepositoryProvider = fbRepositoryProvider;
    assert gameRepositoryProvider != null;
    this.gameRepositoryProvider = gameRepositoryProvider;
    assert shareRepositoryProvider != null;
    this.shareRepositoryProvider = shareRepositoryProvider;
  }

  @Override
  public SharePresenter get() {
    // Arguments are evaluated left to right, so the Facebook repository is requested first and the
    // share repository last, all before the presenter exists.
    return MembersInjectors.injectMembers(sharePresenterMembersInjector, new SharePresenter(fbRepositoryProvider.get(), gameRepositoryProvider.get(), shareRepositoryProvider.get()));
  }

  public static Factory<SharePresenter> create(MembersInjector<SharePresenter> sharePresenterMembersInjector, Provider<FacebookRepository> fbRepositoryProvider, Provider<GameRepository> gameRepositoryProvider, Provider<ShareRepository> shareRepositoryProvider) {
    return new SharePresenter_Factory(sharePresenterMembersInjector, fbRepositoryProvider, gameRepositoryProvider, shareRepositoryProvider);
  }
}
