/*
 * Shows the screen for entering players and forwards its input to AddPlayersPresenter. The
 * fragment passes next-button clicks and player-list bus events to the presenter. The presenter
 * then calls back to show or hide the next button, or to publish the chosen players on the bus.
 * Keyboard events only shift the header layout and never reach the presenter.
 */
package com.solbedor.holeymoley.presentation.addPlayers

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.hide
import com.solbedor.holeymoley.isVisible
import com.solbedor.holeymoley.show
import com.solbedor.holeymoley.helpers.ViewAnimationHelper
import com.solbedor.holeymoley.models.Player
import com.solbedor.holeymoley.presentation.base.BaseMvpFragment
import com.solbedor.holeymoley.rx.KeyboardEvents
import com.solbedor.holeymoley.rx.NewGameEvents
import com.solbedor.holeymoley.ui.DividerItemDecoration
import kotlinx.android.synthetic.main.fr_add_players.*

import javax.inject.Inject

class AddPlayersFragment : BaseMvpFragment<AddPlayersView, AddPlayersPresenter>(), AddPlayersView {

    @Inject
    lateinit var addPlayersPresenter: AddPlayersPresenter

    override val presenter: AddPlayersPresenter
        get() = addPlayersPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so addPlayersPresenter is set before base-class
        // code can read presenter, because reading an uninitialised lateinit property throws.
        HoleyMoleyApplication.component.inject(this)
        super.onCreate(savedInstanceState)
    }

     override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fr_add_players, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addPlayersGoNextBtnTextView.setOnClickListener {
            presenter.onNextBtnClicked()
        }

        // The player list reaches this screen only through bus events, and each change makes the
        // presenter re-check the next button.
        rxBusSubscriber.subscribe<NewGameEvents.OnPlayerListChanged> {
            presenter.onPlayersListChanged(it.players)
        }

        // While the keyboard is up, the header text is hidden and the list header is pushed down
        // by the status bar height. The cast assumes the parent is a RelativeLayout.
        rxBusSubscriber.subscribe<KeyboardEvents.OnKeyboardShow> {
            addPlayersHeaderTextView.hide()
            addPlayersListHeaderLinearLayout.layoutParams.let {
                (it as RelativeLayout.LayoutParams).setMargins(0, getStatusBarHeight(), 0, 0)
            }
        }

        // Undoes the keyboard-shown layout by restoring the header text and zeroing the top
        // margin.
        rxBusSubscriber.subscribe<KeyboardEvents.OnKeyboardHide> {
            addPlayersHeaderTextView.show()
            addPlayersListHeaderLinearLayout.layoutParams.let {
                (it as RelativeLayout.LayoutParams).setMargins(0, 0, 0, 0)
            }
        }

        // The view is assigned only after the click listener and all subscriptions are in place.
        presenter.view = this
    }

    override fun preparePlayersList() {
        addPlayersRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val dividerDrawable = resources.getDrawable(R.drawable.divider)
        val dividerItemDecoration = DividerItemDecoration(dividerDrawable, showLastDivider = false)
        addPlayersRecyclerView.addItemDecoration(dividerItemDecoration)
        addPlayersRecyclerView.adapter = PlayersAdapter()
    }

    override fun showNextButton() {
        // The visibility guard stops a repeated call from restarting the animation. The button
        // slides up from its own height below its resting spot to 0.
        if (!addPlayersGoNextBtnTextView.isVisible()) {
            addPlayersGoNextBtnTextView.show()
            ViewAnimationHelper.slideY(addPlayersGoNextBtnTextView, addPlayersGoNextBtnTextView.height.toFloat(), 0f)
        }
    }

    override fun hideNextButton() {
        if (addPlayersGoNextBtnTextView.isVisible()) {
            // The button is hidden only in the completion callback, once the slide down by its own
            // height has finished.
            ViewAnimationHelper.slideY(addPlayersGoNextBtnTextView, 0f, addPlayersGoNextBtnTextView.height.toFloat()) {
                addPlayersGoNextBtnTextView.hide()
            }
        }
    }

    override fun onPlayersSelected(players: List<Player>) {
        rxBus.post(NewGameEvents.OnPlayersSelected(players))
    }

    /**
     * The top of the window's visible display frame is the space taken above it, which is used
     * here as the status bar height.
     */
    private fun getStatusBarHeight(): Int {
        val rectangle = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rectangle)
        return rectangle.top
    }
}
