/*
 * Dagger component that wires presenters, repositories and the event bus into activities,
 * fragments, a dialog and adapter view holders by field injection. A caller gets it through
 * Builder with an AppModule; the private constructor then runs initialize once, which creates
 * every provider and members injector in dependency order and stores them in fields. Each inject
 * method later hands its target to the matching injector, which fills the target's fields from
 * those providers. Only the RxBus and Context providers are wrapped in DoubleCheck, so those two
 * objects are shared by all injections from one component, while the other providers are not
 * cached by this component.
 */
package com.solbedor.holeymoley.di;

import android.content.Context;

import com.solbedor.holeymoley.data.AuthenticationRepository;
import com.solbedor.holeymoley.data.AuthenticationRepositoryImpl_Factory;
import com.solbedor.holeymoley.data.FacebookRepository;
import com.solbedor.holeymoley.data.FacebookRepositoryImpl_Factory;
import com.solbedor.holeymoley.data.GameRepository;
import com.solbedor.holeymoley.data.GameRepositoryImpl;
import com.solbedor.holeymoley.data.GameRepositoryImpl_Factory;
import com.solbedor.holeymoley.data.NewGameRepository;
import com.solbedor.holeymoley.data.NewGameRepositoryImpl;
import com.solbedor.holeymoley.data.NewGameRepositoryImpl_Factory;
import com.solbedor.holeymoley.data.ShareRepository;
import com.solbedor.holeymoley.data.ShareRepositoryImpl;
import com.solbedor.holeymoley.data.ShareRepositoryImpl_Factory;
import com.solbedor.holeymoley.data.VenueRepository;
import com.solbedor.holeymoley.data.VenueRepositoryImpl;
import com.solbedor.holeymoley.data.VenueRepositoryImpl_Factory;
import com.solbedor.holeymoley.presentation.addPlayers.AddPlayersFragment;
import com.solbedor.holeymoley.presentation.addPlayers.AddPlayersFragment_MembersInjector;
import com.solbedor.holeymoley.presentation.addPlayers.AddPlayersPresenter;
import com.solbedor.holeymoley.presentation.addPlayers.AddPlayersPresenter_Factory;
import com.solbedor.holeymoley.presentation.addPlayers.PlayersAdapter;
import com.solbedor.holeymoley.presentation.addPlayers.PlayersAdapter_FooterViewHolder_MembersInjector;
import com.solbedor.holeymoley.presentation.addPlayers.PlayersAdapter_PlayerViewHolder_MembersInjector;
import com.solbedor.holeymoley.presentation.auth.AuthActivity;
import com.solbedor.holeymoley.presentation.auth.AuthActivity_MembersInjector;
import com.solbedor.holeymoley.presentation.auth.AuthPresenter;
import com.solbedor.holeymoley.presentation.auth.AuthPresenter_Factory;
import com.solbedor.holeymoley.presentation.base.BaseActivity;
import com.solbedor.holeymoley.presentation.base.BaseActivity_MembersInjector;
import com.solbedor.holeymoley.presentation.base.BaseFragment;
import com.solbedor.holeymoley.presentation.base.BaseFragment_MembersInjector;
import com.solbedor.holeymoley.presentation.game.GameActivity;
import com.solbedor.holeymoley.presentation.game.GameActivity_MembersInjector;
import com.solbedor.holeymoley.presentation.game.GamePresenter;
import com.solbedor.holeymoley.presentation.game.GamePresenter_Factory;
import com.solbedor.holeymoley.presentation.game.HolesAdapter;
import com.solbedor.holeymoley.presentation.game.HolesAdapter_HoleViewHolder_MembersInjector;
import com.solbedor.holeymoley.presentation.game.ScoreAdapter;
import com.solbedor.holeymoley.presentation.game.ScoreAdapter_ScoreViewHolder_MembersInjector;
import com.solbedor.holeymoley.presentation.gamesList.GamesAdapter;
import com.solbedor.holeymoley.presentation.gamesList.GamesAdapter_GameViewHolder_MembersInjector;
import com.solbedor.holeymoley.presentation.gamesList.GamesListActivity;
import com.solbedor.holeymoley.presentation.gamesList.GamesListActivity_MembersInjector;
import com.solbedor.holeymoley.presentation.gamesList.GamesListPresenter;
import com.solbedor.holeymoley.presentation.gamesList.GamesListPresenter_Factory;
import com.solbedor.holeymoley.presentation.newGame.NewGameActivity;
import com.solbedor.holeymoley.presentation.newGame.NewGameActivity_MembersInjector;
import com.solbedor.holeymoley.presentation.newGame.NewGamePresenter;
import com.solbedor.holeymoley.presentation.newGame.NewGamePresenter_Factory;
import com.solbedor.holeymoley.presentation.selectCourse.CourseAdapter;
import com.solbedor.holeymoley.presentation.selectCourse.CourseAdapter_CourseViewHolder_MembersInjector;
import com.solbedor.holeymoley.presentation.selectCourse.SelectCourseFragment;
import com.solbedor.holeymoley.presentation.selectCourse.SelectCourseFragment_MembersInjector;
import com.solbedor.holeymoley.presentation.selectCourse.SelectCoursePresenter;
import com.solbedor.holeymoley.presentation.selectCourse.SelectCoursePresenter_Factory;
import com.solbedor.holeymoley.presentation.selectPlace.PlacesAdapter;
import com.solbedor.holeymoley.presentation.selectPlace.PlacesAdapter_PlaceViewHolder_MembersInjector;
import com.solbedor.holeymoley.presentation.selectPlace.SelectPlaceFragment;
import com.solbedor.holeymoley.presentation.selectPlace.SelectPlaceFragment_MembersInjector;
import com.solbedor.holeymoley.presentation.selectPlace.SelectPlacePresenter;
import com.solbedor.holeymoley.presentation.selectPlace.SelectPlacePresenter_Factory;
import com.solbedor.holeymoley.presentation.share.ShareActivity;
import com.solbedor.holeymoley.presentation.share.ShareActivity_MembersInjector;
import com.solbedor.holeymoley.presentation.share.SharePresenter;
import com.solbedor.holeymoley.presentation.share.SharePresenter_Factory;
import com.solbedor.holeymoley.presentation.start.StartActivity;
import com.solbedor.holeymoley.presentation.start.StartActivity_MembersInjector;
import com.solbedor.holeymoley.presentation.start.StartPresenter;
import com.solbedor.holeymoley.presentation.start.StartPresenter_Factory;
import com.solbedor.holeymoley.rx.RxBus;
import com.solbedor.holeymoley.rx.RxBusSubscriber;
import com.solbedor.holeymoley.rx.RxBusSubscriber_Factory;
import com.solbedor.holeymoley.ui.EmailRequestDialog;
import com.solbedor.holeymoley.ui.EmailRequestDialog_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached by DoubleCheck, so one RxBus per component is shared by the subscriber provider,
   * NewGameActivity, the fragments, the dialog and all seven view-holder injectors.
   */
  private Provider<RxBus> provideRxBusProvider;

  /**
   * Not wrapped in DoubleCheck; every activity and fragment injector receives this provider, and
   * all of them reach the same cached RxBus underneath.
   */
  private Provider<RxBusSubscriber> rxBusSubscriberProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * Points at the single AuthenticationRepositoryImpl_Factory INSTANCE, yet its get() constructs a
   * new repository each time, so StartPresenter and AuthPresenter are not handed one shared
   * repository by this provider.
   */
  private Provider<AuthenticationRepository> bindAuthenticationRepositoryProvider;

  private Provider<VenueRepositoryImpl> venueRepositoryImplProvider;

  /**
   * Same object as venueRepositoryImplProvider, typed by the interface through a raw cast; no
   * extra wrapper or caching is added.
   */
  private Provider<VenueRepository> bindVenueRepositoryProvider;

  private Provider<StartPresenter> startPresenterProvider;

  private MembersInjector<StartActivity> startActivityMembersInjector;

  private Provider<FacebookRepository> bindFacebookRepositoryProvider;

  private Provider<AuthPresenter> authPresenterProvider;

  private MembersInjector<AuthActivity> authActivityMembersInjector;

  private Provider<GameRepositoryImpl> gameRepositoryImplProvider;

  /**
   * Used by the games-list, game and share presenters; unscoped, so each get() builds a separate
   * GameRepositoryImpl.
   */
  private Provider<GameRepository> bindGameRepositoryProvider;

  private Provider<GamesListPresenter> gamesListPresenterProvider;

  private MembersInjector<GamesListActivity> gamesListActivityMembersInjector;

  /**
   * DoubleCheck caches the Context from AppModule, so every NewGameRepositoryImpl and
   * ShareRepositoryImpl built here receives the same instance.
   */
  private Provider<Context> provideContextProvider;

  private Provider<NewGameRepositoryImpl> newGameRepositoryImplProvider;

  /**
   * Feeds NewGamePresenter, SelectPlacePresenter and SelectCoursePresenter; each get() constructs
   * a new NewGameRepositoryImpl, so state kept in one repository is not seen by another.
   */
  private Provider<NewGameRepository> bindNewGameRepositoryProvider;

  private Provider<NewGamePresenter> newGamePresenterProvider;

  private MembersInjector<NewGameActivity> newGameActivityMembersInjector;

  private Provider<GamePresenter> gamePresenterProvider;

  private MembersInjector<GameActivity> gameActivityMembersInjector;

  private Provider<ShareRepositoryImpl> shareRepositoryImplProvider;

  private Provider<ShareRepository> bindShareRepositoryProvider;

  private Provider<SharePresenter> sharePresenterProvider;

  private MembersInjector<ShareActivity> shareActivityMembersInjector;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private Provider<SelectPlacePresenter> selectPlacePresenterProvider;

  private MembersInjector<SelectPlaceFragment> selectPlaceFragmentMembersInjector;

  private Provider<SelectCoursePresenter> selectCoursePresenterProvider;

  private MembersInjector<SelectCourseFragment> selectCourseFragmentMembersInjector;

  private Provider<AddPlayersPresenter> addPlayersPresenterProvider;

  private MembersInjector<AddPlayersFragment> addPlayersFragmentMembersInjector;

  private MembersInjector<EmailRequestDialog> emailRequestDialogMembersInjector;

  /**
   * View-holder injectors take only the RxBus provider, so every injected holder receives the same
   * bus instance.
   */
  private MembersInjector<PlacesAdapter.PlaceViewHolder> placeViewHolderMembersInjector;

  private MembersInjector<CourseAdapter.CourseViewHolder> courseViewHolderMembersInjector;

  private MembersInjector<PlayersAdapter.PlayerViewHolder> playerViewHolderMembersInjector;

  private MembersInjector<PlayersAdapter.FooterViewHolder> footerViewHolderMembersInjector;

  private MembersInjector<HolesAdapter.HoleViewHolder> holeViewHolderMembersInjector;

  private MembersInjector<ScoreAdapter.ScoreViewHolder> scoreViewHolderMembersInjector;

  private MembersInjector<GamesAdapter.GameViewHolder> gameViewHolderMembersInjector;

  /**
   * Private, so Builder.build is the only way in; the assert on builder runs only with assertions
   * enabled, and initialize reads builder.appModule, which build has already checked for null.
   */
  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts an empty Builder; appModule must be set before build, or build throws.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assigns every field once, in dependency order: each create call captures the provider objects
   * passed to it at that moment, so a field must be assigned before any later line reads it.
   * Moving a line above the one that assigns what it reads would pass null, which the factories'
   * asserts catch only when assertions are enabled.
   */
  private void initialize(final Builder builder) {  
    // DoubleCheck keeps the first RxBus returned by the module and hands it out on every later
    // get(); the next line reads this field, so it must stay first.
    this.provideRxBusProvider = DoubleCheck.provider(AppModule_ProvideRxBusFactory.create(builder.appModule));
    this.rxBusSubscriberProvider = RxBusSubscriber_Factory.create(provideRxBusProvider);
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(rxBusSubscriberProvider);
    // The raw cast lets the implementation's factory serve requests for the
    // AuthenticationRepository type.
    this.bindAuthenticationRepositoryProvider = (Provider) AuthenticationRepositoryImpl_Factory.create();
    // With a no-op injector, this factory's get() amounts to constructing a plain
    // VenueRepositoryImpl.
    this.venueRepositoryImplProvider = VenueRepositoryImpl_Factory.create(MembersInjectors.<VenueRepositoryImpl>noOp());
    this.bindVenueRepositoryProvider = (Provider) venueRepositoryImplProvider;
    // Providers are passed, not objects, so no repository exists yet; one is constructed only when
    // get() is called on these providers.
    this.startPresenterProvider = StartPresenter_Factory.create(MembersInjectors.<StartPresenter>noOp(), bindAuthenticationRepositoryProvider, bindVenueRepositoryProvider);
    // StartActivity injection draws on both the subscriber provider and the StartPresenter
    // provider.
    this.startActivityMembersInjector = StartActivity_MembersInjector.create(rxBusSubscriberProvider, startPresenterProvider);
    this.bindFacebookRepositoryProvider = (Provider) FacebookRepositoryImpl_Factory.create();
    // AuthPresenter takes three repository providers; the venue one is the same provider
    // StartPresenter uses, but since it is unscoped each get() yields its own VenueRepositoryImpl.
    this.authPresenterProvider = AuthPresenter_Factory.create(MembersInjectors.<AuthPresenter>noOp(), bindAuthenticationRepositoryProvider, bindFacebookRepositoryProvider, bindVenueRepositoryProvider);
    this.authActivityMembersInjector = AuthActivity_MembersInjector.create(rxBusSubscriberProvider, authPresenterProvider);
    this.gameRepositoryImplProvider = GameRepositoryImpl_Factory.create(MembersInjectors.<GameRepositoryImpl>noOp());
    this.bindGameRepositoryProvider = (Provider) gameRepositoryImplProvider;
    this.gamesListPresenterProvider = GamesListPresenter_Factory.create(MembersInjectors.<GamesListPresenter>noOp(), bindGameRepositoryProvider);
    this.gamesListActivityMembersInjector = GamesListActivity_MembersInjector.create(rxBusSubscriberProvider, gamesListPresenterProvider);
    // Created just before its first reader on the next line and cached like the RxBus; for
    // example, building two NewGameRepositoryImpl objects and one ShareRepositoryImpl makes three
    // repositories but queries the module's Context factory only once.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.newGameRepositoryImplProvider = NewGameRepositoryImpl_Factory.create(MembersInjectors.<NewGameRepositoryImpl>noOp(), provideContextProvider);
    this.bindNewGameRepositoryProvider = (Provider) newGameRepositoryImplProvider;
    this.newGamePresenterProvider = NewGamePresenter_Factory.create(MembersInjectors.<NewGamePresenter>noOp(), bindNewGameRepositoryProvider);
    // NewGameActivity is the only activity injector that also receives the RxBus provider
    // directly, alongside the subscriber provider and its presenter.
    this.newGameActivityMembersInjector = NewGameActivity_MembersInjector.create(rxBusSubscriberProvider, provideRxBusProvider, newGamePresenterProvider);
    // GamePresenter reuses the game repository binding that GamesListPresenter uses; each get()
    // still builds a distinct GameRepositoryImpl.
    this.gamePresenterProvider = GamePresenter_Factory.create(MembersInjectors.<GamePresenter>noOp(), bindGameRepositoryProvider);
    this.gameActivityMembersInjector = GameActivity_MembersInjector.create(rxBusSubscriberProvider, gamePresenterProvider);
    // The share repository receives the cached Context rather than a new one per build.
    this.shareRepositoryImplProvider = ShareRepositoryImpl_Factory.create(provideContextProvider);
    this.bindShareRepositoryProvider = (Provider) shareRepositoryImplProvider;
    // SharePresenter combines the Facebook, game and share repository providers; none of them is
    // cached here.
    this.sharePresenterProvider = SharePresenter_Factory.create(MembersInjectors.<SharePresenter>noOp(), bindFacebookRepositoryProvider, bindGameRepositoryProvider, bindShareRepositoryProvider);
    this.shareActivityMembersInjector = ShareActivity_MembersInjector.create(rxBusSubscriberProvider, sharePresenterProvider);
    // Fragment injectors, starting with BaseFragment, take both the subscriber provider and the
    // RxBus provider directly.
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(rxBusSubscriberProvider, provideRxBusProvider);
    this.selectPlacePresenterProvider = SelectPlacePresenter_Factory.create(MembersInjectors.<SelectPlacePresenter>noOp(), bindNewGameRepositoryProvider);
    this.selectPlaceFragmentMembersInjector = SelectPlaceFragment_MembersInjector.create(rxBusSubscriberProvider, provideRxBusProvider, selectPlacePresenterProvider);
    this.selectCoursePresenterProvider = SelectCoursePresenter_Factory.create(MembersInjectors.<SelectCoursePresenter>noOp(), bindNewGameRepositoryProvider);
    this.selectCourseFragmentMembersInjector = SelectCourseFragment_MembersInjector.create(rxBusSubscriberProvider, provideRxBusProvider, selectCoursePresenterProvider);
    // Receives nothing but a no-op injector, so no provider from this component is passed to
    // AddPlayersPresenter's factory.
    this.addPlayersPresenterProvider = AddPlayersPresenter_Factory.create(MembersInjectors.<AddPlayersPresenter>noOp());
    this.addPlayersFragmentMembersInjector = AddPlayersFragment_MembersInjector.create(rxBusSubscriberProvider, provideRxBusProvider, addPlayersPresenterProvider);
    // From here on, the dialog and view-holder injectors depend only on the cached RxBus provider,
    // so their order relative to each other does not matter.
    this.emailRequestDialogMembersInjector = EmailRequestDialog_MembersInjector.create(provideRxBusProvider);
    this.placeViewHolderMembersInjector = PlacesAdapter_PlaceViewHolder_MembersInjector.create(provideRxBusProvider);
    this.courseViewHolderMembersInjector = CourseAdapter_CourseViewHolder_MembersInjector.create(provideRxBusProvider);
    this.playerViewHolderMembersInjector = PlayersAdapter_PlayerViewHolder_MembersInjector.create(provideRxBusProvider);
    this.footerViewHolderMembersInjector = PlayersAdapter_FooterViewHolder_MembersInjector.create(provideRxBusProvider);
    this.holeViewHolderMembersInjector = HolesAdapter_HoleViewHolder_MembersInjector.create(provideRxBusProvider);
    this.scoreViewHolderMembersInjector = ScoreAdapter_ScoreViewHolder_MembersInjector.create(provideRxBusProvider);
    this.gameViewHolderMembersInjector = GamesAdapter_GameViewHolder_MembersInjector.create(provideRxBusProvider);
  }

  /**
   * Fills the fields of an already-constructed object and creates nothing itself; Java picks among
   * these overloads by the argument's static type, so a reference typed as BaseActivity lands here
   * even if its object is of a subclass.
   */
  @Override
  public void inject(BaseActivity activity) {  
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StartActivity activity) {  
    startActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AuthActivity activity) {  
    authActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GamesListActivity activity) {  
    gamesListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the RxBus as well as a subscriber and a presenter, matching the three providers given
   * to its injector.
   */
  @Override
  public void inject(NewGameActivity activity) {  
    newGameActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GameActivity activity) {  
    gameActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShareActivity activity) {  
    shareActivityMembersInjector.injectMembers(activity);
  }

  /**
   * A reference typed as BaseFragment gets only the subscriber and the RxBus through this
   * injector.
   */
  @Override
  public void inject(BaseFragment fragment) {  
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SelectPlaceFragment fragment) {  
    selectPlaceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SelectCourseFragment fragment) {  
    selectCourseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AddPlayersFragment fragment) {  
    addPlayersFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The dialog's injector is given only the RxBus provider.
   */
  @Override
  public void inject(EmailRequestDialog fragment) {  
    emailRequestDialogMembersInjector.injectMembers(fragment);
  }

  /**
   * Each view holder must be passed in after it is created; its injector is given only the RxBus
   * provider.
   */
  @Override
  public void inject(PlacesAdapter.PlaceViewHolder placeViewHolder) {  
    placeViewHolderMembersInjector.injectMembers(placeViewHolder);
  }

  @Override
  public void inject(CourseAdapter.CourseViewHolder courseViewHolder) {  
    courseViewHolderMembersInjector.injectMembers(courseViewHolder);
  }

  @Override
  public void inject(PlayersAdapter.PlayerViewHolder playerViewHolder) {  
    playerViewHolderMembersInjector.injectMembers(playerViewHolder);
  }

  @Override
  public void inject(PlayersAdapter.FooterViewHolder footerViewHolder) {  
    footerViewHolderMembersInjector.injectMembers(footerViewHolder);
  }

  @Override
  public void inject(HolesAdapter.HoleViewHolder holeViewHolder) {  
    holeViewHolderMembersInjector.injectMembers(holeViewHolder);
  }

  @Override
  public void inject(ScoreAdapter.ScoreViewHolder scoreViewHolder) {  
    scoreViewHolderMembersInjector.injectMembers(scoreViewHolder);
  }

  @Override
  public void inject(GamesAdapter.GameViewHolder gameViewHolder) {  
    gameViewHolderMembersInjector.injectMembers(gameViewHolder);
  }

  /**
   * Collects the one required module; callers reach it only through DaggerAppComponent.builder().
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called; build checks for that.
     */
    private AppModule appModule;

    private Builder() {  
    }

    /**
     * Throws IllegalStateException naming AppModule's canonical class name when no module was set;
     * otherwise each call builds a separate component with its own cached RxBus and Context.
     */
    public AppComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null through Preconditions.checkNotNull, which throws NullPointerException; a second
     * call replaces the earlier module, and returning this allows chaining.
     */
    public Builder appModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
