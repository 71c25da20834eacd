/*
 * Runs the new-game wizard, which shows the place, course and player screens one at a time in a
 * single content frame. Fragments post selection events on the bus, and the activity passes each
 * one to NewGamePresenter. The presenter stores the choice and tells this view which screen and
 * step indicator to show next. While the soft keyboard is open, the header and indicator are
 * hidden and keyboard events are posted on the bus.
 */
package com.solbedor.holeymoley.presentation.newGame

import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.goToWithParams
import com.solbedor.holeymoley.hide
import com.solbedor.holeymoley.presentation.addPlayers.AddPlayersFragment
import com.solbedor.holeymoley.presentation.base.BaseMvpActivity
import com.solbedor.holeymoley.presentation.game.GameActivity
import com.solbedor.holeymoley.presentation.selectCourse.SelectCourseFragment
import com.solbedor.holeymoley.presentation.selectPlace.SelectPlaceFragment
import com.solbedor.holeymoley.rx.KeyboardEvents
import com.solbedor.holeymoley.rx.NewGameEvents
import com.solbedor.holeymoley.rx.RxBus
import com.solbedor.holeymoley.show
import com.solbedor.holeymoley.ui.FakeStatusBarView
import javax.inject.Inject
import kotlinx.android.synthetic.main.ac_new_game.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class NewGameActivity : BaseMvpActivity<NewGameView, NewGamePresenter>(), NewGameView {

    companion object {
        private val FRAGMENT_STACK_NAME = "newGameStack"
    }

    @Inject lateinit var bus: RxBus

    /**
     * Set in onResume and released in onPause; it is null before the first resume.
     */
    private var keyboardEventSubscriber: Unregistrar? = null

    @Inject
    lateinit var newGamePresenter: NewGamePresenter

    override val presenter: NewGamePresenter
        get() = newGamePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit bus and presenter fields are
        // already assigned if the base class reads presenter. Reading them earlier would throw.
        HoleyMoleyApplication.component.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ac_new_game)
        // Each selection event reaches the presenter only while the resumed condition holds.
        with(rxBusSubscriber) {

            subscribe(NewGameEvents.OnPlaceSelected::class,
                      condition = { resumed },
                      action = { presenter.onPlaceSelected(it.place) })

            subscribe(NewGameEvents.OnCoursesSelected::class,
                      condition = { resumed },
                      action = { presenter.onCoursesSelected(it.courses) })

            subscribe(NewGameEvents.OnPlayersSelected::class,
                      condition = { resumed },
                      action = { presenter.onPlayersSelected(it.players) })
        }

        // Fake status bar
        headerFakeStatusBarView?.fitTo(this)

        headerBrowsGamesImageView.setOnClickListener { finish() }

        // Attached last, after the layout and subscriptions exist, because presenter callbacks
        // such as showSelectClubScreen touch this layout's views.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()
        // A new listener is registered on every resume and removed in onPause, so it is active
        // only while the screen is in front. When the keyboard opens, the header and step
        // indicator are hidden to make room; when it closes, they are shown again.
        keyboardEventSubscriber = KeyboardVisibilityEvent.registerEventListener(this) { visible ->
            if (visible) {
                bus.post(KeyboardEvents.OnKeyboardShow())
                newGameIndicatorRelativeLayout.hide()
                headerParentLinearLayout.hide()
            } else {
                bus.post(KeyboardEvents.OnKeyboardHide())
                newGameIndicatorRelativeLayout.show()
                headerParentLinearLayout.show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        keyboardEventSubscriber?.unregister()
    }

    override fun showSelectClubScreen() {
        showFragment(fragment = SelectPlaceFragment())
    }

    override fun showSelectCourseScreen(placeId: Long) {
        showFragment(fragment = SelectCourseFragment.newInstance(placeId = placeId),
                     withAnimation = true)
    }

    override fun showAddPlayersScreen() {
        showFragment(fragment = AddPlayersFragment(),
                     withAnimation = true)
    }

    override fun showGameScreen(gameId: Long) {
        // The activity finishes after launching the game, so pressing back from the game does not
        // return to these selection screens.
        goToWithParams(GameActivity::class, Bundle().apply {
            putLong(GameActivity.KEY_GAME_ID, gameId)
        })
        finish()
    }

    // Indicator
    override fun updatePlayersIndicator() {
        updateIndicator(newGameIndicatorPlayersSignTextView, newGameIndicatorPlayersImageView)
    }

    override fun updateCoursesIndicator() {
        updateIndicator(newGameIndicatorCoursesSignTextView, newGameIndicatorCoursesImageView)
    }

    /**
     * Replaces whatever is in the content frame and tags the fragment with its class name. No call
     * here sets addToBackStack, so earlier steps are not kept and back leaves the activity. The
     * four animations are for enter, exit, pop-enter and pop-exit.
     */
    private fun showFragment(fragment: Fragment, withAnimation: Boolean = false, addToBackStack: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
        if (withAnimation) {
            transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out)
        }
        if (addToBackStack) {
            transaction.addToBackStack(FRAGMENT_STACK_NAME)
        }
        transaction.replace(R.id.newGameContentFrameLayout, fragment, fragment.javaClass.simpleName)
        transaction.commit()
    }

    private fun updateIndicator(sign: View, indicator: ImageView) {
        // Marks a step as reached. The label fades from 0.3 to full opacity over 200 ms, while the
        // icon switches to bg_circle at once.
        val animator = ObjectAnimator.ofFloat(sign, View.ALPHA, 0.3f, 1f)
        animator.duration = 200
        animator.start()
        indicator.setImageResource(R.drawable.bg_circle)
    }
}
