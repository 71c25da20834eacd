/*
 * Runs the screen for a single game. It connects the header, up to three course tabs, the holes
 * list and the per-player score list to GamePresenter: clicks and bus events go to the presenter,
 * and the presenter pushes display changes back through the GameView methods. Course frames hold
 * their Course in the view tag, and score rows are found by a tag equal to their
 * PlayerScoreDataWrapper, so course selection and in-place score refreshes depend on those tags. A
 * keyboard listener is active between onResume and onPause and collapses the upper areas while the
 * keyboard is shown.
 */
package com.solbedor.holeymoley.presentation.game

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.goToWithParams
import com.solbedor.holeymoley.hide
import com.solbedor.holeymoley.isVisible
import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.models.Hole
import com.solbedor.holeymoley.models.PlayerScoreDataWrapper
import com.solbedor.holeymoley.presentation.base.BaseMvpActivity
import com.solbedor.holeymoley.presentation.share.ShareActivity
import com.solbedor.holeymoley.rx.GameEvents
import com.solbedor.holeymoley.show
import com.solbedor.holeymoley.ui.DividerItemDecoration
import javax.inject.Inject
import kotlinx.android.synthetic.main.ac_game.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class GameActivity : BaseMvpActivity<GameView, GamePresenter>(), GameView {
    @Inject
    lateinit var gamePresenter: GamePresenter

    private var keyboardEventSubscriber: Unregistrar? = null

    override val presenter: GamePresenter get() = gamePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // This fills gamePresenter, which the presenter getter reads, so it must run before
        // anything touches presenter.
        HoleyMoleyApplication.component.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ac_game)

        headerParentLinearLayout.setBackgroundColor(resources.getColor(R.color.colorSunset))
        headerBrowsGamesImageView.setColorFilter(resources.getColor(R.color.colorPrimary))
        gameHoleNumberTextView.background.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        headerLogoImageView.setColorFilter(resources.getColor(R.color.smokyBlack))
        headerFakeStatusBarView?.fitTo(this)

        // Setup holes list RecyclerView
        gameHolesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        gameHolesRecyclerView.addItemDecoration(DividerItemDecoration(gameHolesRecyclerView.resources.getDrawable(R.drawable.divider)))

        // Setup scores list RecyclerView
        gameScoreRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        gameScoreRecyclerView.addItemDecoration(DividerItemDecoration(gameScoreRecyclerView.resources.getDrawable(R.drawable.divider)))

        headerBrowsGamesImageView.setOnClickListener { onBackPressed() }
        gameShareTextView.setOnClickListener { presenter.onShareClicked() }
        gameRightHoleArrowImageView.setOnClickListener { presenter.showNextHole() }
        gameLeftHoleArrowImageView.setOnClickListener { presenter.showPreviousHole() }
        gameNextHoleTextView.setOnClickListener { presenter.showNextHole() }

        prepareCourseViews()

        // If the launching intent carries no KEY_GAME_ID, the presenter receives -1.
        presenter.setData(intent.getLongExtra(KEY_GAME_ID, -1))

        // Each OnHoleClicked event forwards its hole, and each OnScoreChanged forwards the
        // wrapper's player score together with the new score value.
        rxBusSubscriber.apply {
            subscribe(GameEvents.OnHoleClicked::class) { presenter.onHoleSelected(it.hole) }
            subscribe(GameEvents.OnScoreChanged::class) {
                it.apply {
                    presenter.onScoreChanged(scoreDataWrapper.playerScore, score)
                }
            }
        }

        // The view is attached last, after setData and the bus subscriptions have been set up.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()

        // The listener is registered on every resume and unregistered in onPause, so at most one
        // is live while the screen is in the foreground. When the keyboard is visible, the score
        // header gets a top margin equal to the fake status bar height, and the header, courses
        // and hole info are hidden. When it hides, the margin is reset to zero and those views
        // return.
        keyboardEventSubscriber = KeyboardVisibilityEvent.registerEventListener(this) { visible ->
            if (visible) {
                (gameScoreHeaderLinearLayout.layoutParams as RelativeLayout.LayoutParams).setMargins(0,
                        headerFakeStatusBarView.height, 0, 0)
                headerParentLinearLayout.hide()
                gameCoursesContainer.hide()
                gameCurrentHoleInfo.hide()
            } else {
                (gameScoreHeaderLinearLayout.layoutParams as RelativeLayout.LayoutParams).setMargins(0, 0, 0, 0)
                headerParentLinearLayout.show()
                gameCoursesContainer.show()
                gameCurrentHoleInfo.show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        keyboardEventSubscriber?.unregister()
    }

    override fun showAvailableHolesList(holes: List<Hole>, flagColor: String, textColor: String) {
        gameHolesRecyclerView.show()
        gameHeaderShadowView.setBackgroundResource(R.drawable.bg_bottom_shadow_white)
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // both strings must be valid colour strings.
        gameHolesRecyclerView.adapter = HolesAdapter(holes, Color.parseColor(flagColor), Color.parseColor(textColor))
    }

    override fun showCourses(courses: List<Course>) {
        val courseViews = listOf(gameCourse1FrameLayout, gameCourse2FrameLayout, gameCourse3FrameLayout)
        val courseNameViews = listOf(gameCourse1NameTextView, gameCourse2NameTextView, gameCourse3NameTextView)

        // The course at index i fills frame i and gets tagged with its Course. Frames beyond the
        // list's size are left as they were.
        for ((index, course) in courses.withIndex()) {
            courseNameViews[index].text = course.name
            courseViews[index].apply {
                tag = course
                show()
            }
        }
    }

    override fun setCurrentCourse(lastCourse: Course) {
        val courseViews = listOf(gameCourse1FrameLayout, gameCourse2FrameLayout, gameCourse3FrameLayout)

        courseViews.forEach {
            // Tags are compared with equals, so only a frame whose tag equals lastCourse ends up
            // selected. An untagged frame has a null tag and is deselected.
            it.isSelected = it.tag == lastCourse
        }
    }

    override fun showHoleInfo(lastHole: Hole, flagColor: String, textColor: String) {
        gameHoleNumberTextView.text = lastHole.number.toString()
        gameHoleNumberTextView.setTextColor(Color.parseColor(textColor))

        gameHoleNumberTextView.background.setColorFilter(Color.parseColor(flagColor), PorterDuff.Mode.SRC_ATOP)
        // Builds the localized par text, a space and the value, for example "<par text> 4" when
        // par is 4.
        gameHoleParTextView.text = "${getString(R.string.par)} ${lastHole.par}"
        gameHoleNameTextView.text = lastHole.name
    }

    override fun prepareScoreList(scores: List<PlayerScoreDataWrapper>) {
        // Passing false lets the RecyclerView recycle the old rows rather than keep them for the
        // new ScoreAdapter.
        gameScoreRecyclerView.swapAdapter(ScoreAdapter(scores), false)
    }

    override fun updateScoreList(scores: List<PlayerScoreDataWrapper>) {
        scores.forEach {
            // Only rows currently attached as children can be found by tag. They are rebound
            // directly, while rows off screen pick up the new data from the adapter's scores list,
            // which is replaced after this loop.
            gameScoreRecyclerView.findViewWithTag<View>(it)?.apply {
                val viewHolder = gameScoreRecyclerView.getChildViewHolder(this) as ScoreAdapter.ScoreViewHolder
                viewHolder.bind(it)
                // Keep the cursor at the end of a focused score field after rebinding
                if (findViewById<EditText>(R.id.scoreEditText).isFocused) {
                    findViewById<EditText>(R.id.scoreEditText).apply {
                        val pos = text.length
                        setSelection(pos)
                    }
                }
            }
        }

        (gameScoreRecyclerView.adapter as ScoreAdapter).scores = scores
    }

    override fun hideAvailableHolesList() {
        gameHeaderShadowView.setBackgroundResource(R.drawable.bg_bottom_shadow_sunset)
        gameHolesRecyclerView.hide()
    }

    override fun hideNextButton() {
        gameNextHoleTextView.hide()
    }

    override fun showNextButton() {
        // The view is shown only when it is currently hidden.
        if (!gameNextHoleTextView.isVisible()) {
            gameNextHoleTextView.show()
        }
    }

    override fun hideFooter() {
        gameFooterLinearLayout.hide()
    }

    override fun showFooter() {
        gameFooterLinearLayout.show()
    }

    override fun setShareBtnTitle(titleId: Int) {
        gameShareTextView.setText(titleId)
    }

    /**
     * The game id is handed to ShareActivity under that activity's own key.
     */
    override fun showShareScreen(gameId: Long) {
        val bundle = Bundle()
        bundle.putLong(ShareActivity.KEY_GAME_ID, gameId)
        goToWithParams(ShareActivity::class, bundle)
    }

    private fun prepareCourseViews() {
        val courseViews = listOf(gameCourse1FrameLayout, gameCourse2FrameLayout, gameCourse3FrameLayout)

        courseViews.forEach {
            // Each click passes the Course that showCourses stored in the tapped frame's tag.
            it.setOnClickListener { presenter.onCourseSelected(it.tag as Course) }
        }
    }

    companion object {
        /**
         * Intent extra key under which callers pass the game id as a Long.
         */
        val KEY_GAME_ID = "game_id"
    }
}
