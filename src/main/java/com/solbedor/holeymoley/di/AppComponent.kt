/*
 * Declares the app-wide Dagger component that fills @Inject fields of activities, fragments,
 * adapter view holders and a dialog, using bindings from AppModule and AppInterfacesModule. The
 * @Singleton scope lets AppModule's scoped providers return one Context and one RxBus per
 * component instance. Each target type has its own inject overload, because Dagger generates
 * member injection for the declared parameter type.
 */
package com.solbedor.holeymoley.di

import com.solbedor.holeymoley.presentation.addPlayers.AddPlayersFragment
import com.solbedor.holeymoley.presentation.addPlayers.PlayersAdapter
import com.solbedor.holeymoley.presentation.auth.AuthActivity
import com.solbedor.holeymoley.presentation.base.BaseActivity
import com.solbedor.holeymoley.presentation.base.BaseFragment
import com.solbedor.holeymoley.presentation.game.GameActivity
import com.solbedor.holeymoley.presentation.game.HolesAdapter
import com.solbedor.holeymoley.presentation.game.ScoreAdapter
import com.solbedor.holeymoley.presentation.gamesList.GamesAdapter
import com.solbedor.holeymoley.presentation.gamesList.GamesListActivity
import com.solbedor.holeymoley.presentation.newGame.NewGameActivity
import com.solbedor.holeymoley.presentation.selectCourse.CourseAdapter
import com.solbedor.holeymoley.presentation.selectCourse.SelectCourseFragment
import com.solbedor.holeymoley.presentation.selectPlace.PlacesAdapter
import com.solbedor.holeymoley.presentation.selectPlace.SelectPlaceFragment
import com.solbedor.holeymoley.presentation.share.ShareActivity
import com.solbedor.holeymoley.presentation.start.StartActivity
import com.solbedor.holeymoley.ui.EmailRequestDialog
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(AppModule::class, AppInterfacesModule::class))
interface AppComponent {
  fun inject(fragment: AddPlayersFragment)
  /**
   * View holders are listed separately from their adapters, so each holder must call inject on
   * itself to receive its fields.
   */
  fun inject(footerViewHolder: PlayersAdapter.FooterViewHolder)
  fun inject(playerViewHolder: PlayersAdapter.PlayerViewHolder)
  fun inject(activity: AuthActivity)
  /**
   * Passing a subclass here fills only the fields declared on BaseActivity. The same holds for the
   * BaseFragment overload.
   */
  fun inject(activity: BaseActivity)
  fun inject(fragment: BaseFragment)
  fun inject(activity: GameActivity)
  fun inject(holeViewHolder: HolesAdapter.HoleViewHolder)
  fun inject(scoreViewHolder: ScoreAdapter.ScoreViewHolder)
  fun inject(viewHolder: GamesAdapter.GameViewHolder)
  fun inject(activity: GamesListActivity)
  fun inject(activity: NewGameActivity)
  fun inject(viewHolder: CourseAdapter.CourseViewHolder)
  fun inject(fragment: SelectCourseFragment)
  fun inject(viewHolder: PlacesAdapter.PlaceViewHolder)
  fun inject(fragment: SelectPlaceFragment)
  fun inject(activity: ShareActivity)
  fun inject(activity: StartActivity)
  fun inject(dialog: EmailRequestDialog)
}
