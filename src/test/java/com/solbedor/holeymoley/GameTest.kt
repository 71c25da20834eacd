/*
 * Robolectric tests of the game screen: a full two-player round across two courses, the score
 * field's input filtering, and a course with no colours. Each test stores venues and creates a
 * game, opens GameActivity with its id, then checks the hole list, the current hole, the score
 * rows and the game record read back through GameRepositoryImpl.
 */
package com.solbedor.holeymoley

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.solbedor.holeymoley.data.GameRepositoryImpl
import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.models.Hole
import com.solbedor.holeymoley.models.Place
import com.solbedor.holeymoley.presentation.game.GameActivity
import com.solbedor.holeymoley.presentation.share.ShareActivity
import io.realm.RealmList
import kotlinx.android.synthetic.main.ac_game.*
import kotlinx.android.synthetic.main.li_score.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameTest {

    @Test
    fun playAGameToTheEnd() {
        val gameId = createGame(storeVenues()[0], 2, "ANN", "BOB")
        val activity = openGame(gameId)
        // Before a hole is picked, the first course tab is selected, the footer is hidden and the
        // list shows all six holes of Pirate.
        assertEquals(listOf("Pirate", "Jungle"), activity.gameCoursesContainer.texts())
        assertEquals(listOf(true, false), listOf(activity.gameCourse1FrameLayout.isSelected, activity.gameCourse2FrameLayout.isSelected))
        assertEquals(View.GONE, activity.gameFooterLinearLayout.visibility)
        val holes = activity.gameHolesRecyclerView.rows()
        assertEquals(listOf("1", "Plank Walk", "Par 2"), holes[0].texts())
        assertEquals(6, holes.size)

        // Picking a hole hides the list and shows that hole; each score row reads name, hole score
        // and total.
        click(holes[1])
        assertEquals(View.GONE, activity.gameHolesRecyclerView.visibility)
        assertEquals(listOf("2", "Cannon Cove", "Par 3"), holeInfo(activity))
        assertEquals(listOf(listOf("ANN", "", "0"), listOf("BOB", "", "0")), scoreRows(activity))
        assertEquals(Color.WHITE, activity.gameHoleNumberTextView.currentTextColor)

        enter(activity, 3, 4)
        // The cup marks the lowest score. Re-entering replaces the hole's score, so totals become
        // 6 and 1 rather than 9 and 5, and the cup moves to BOB.
        assertEquals(listOf(listOf("ANN", "3", "3"), listOf("BOB", "4", "4")), scoreRows(activity))
        assertEquals(listOf(true, false), cups(activity))
        enter(activity, 6, 1)
        assertEquals(listOf(listOf("ANN", "6", "6"), listOf("BOB", "1", "1")), scoreRows(activity))
        assertEquals(listOf(false, true), cups(activity))

        // From hole 2, two left arrows wrap to hole 6, and one right arrow wraps back to hole 1.
        click(activity.gameLeftHoleArrowImageView)
        click(activity.gameLeftHoleArrowImageView)
        assertEquals("6", holeInfo(activity)[0])
        click(activity.gameRightHoleArrowImageView)
        assertEquals(listOf("1", "Plank Walk", "Par 2"), holeInfo(activity))

        // Switching course selects its tab and starts at its first hole.
        click(activity.gameCourse2FrameLayout)
        assertEquals(listOf(false, true), listOf(activity.gameCourse1FrameLayout.isSelected, activity.gameCourse2FrameLayout.isSelected))
        assertEquals(listOf("1", "Vine Swing", "Par 3"), holeInfo(activity))

        // With the keyboard shown, the header, course tabs and hole info hide; hiding the keyboard
        // brings the hole info back.
        keyboard(activity, true)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(activity.headerParentLinearLayout.visibility,
                activity.gameCoursesContainer.visibility, activity.gameCurrentHoleInfo.visibility))
        keyboard(activity, false)
        assertEquals(View.VISIBLE, activity.gameCurrentHoleInfo.visibility)

        // every other hole: 2 strokes each; the game ends with the last score
        for (course in listOf(activity.gameCourse2FrameLayout, activity.gameCourse1FrameLayout)) {
            click(course)
            // Course 1 has six holes and course 2 has five. Plank Walk stays empty for the final
            // score, and Cannon Cove already has one.
            repeat(if (course == activity.gameCourse1FrameLayout) 6 else 5) {
                if (holeInfo(activity)[1] !in listOf("Plank Walk", "Cannon Cove")) enter(activity, 2, 2)
                assertEquals(string(R.string.share), activity.gameShareTextView.text.toString())
                click(activity.gameNextHoleTextView)
            }
        }
        // With Plank Walk unscored, the game is not finished.
        assertFalse(GameRepositoryImpl().getGame(gameId).finished)
        click(activity.gameCourse1FrameLayout)
        enter(activity, 3, 4)
        // ANN: 6 + 2 on each of the nine other holes (18) + 3 = 27; BOB: 1 + 18 + 4 = 23.
        assertEquals(listOf(listOf("ANN", "3", "27"), listOf("BOB", "4", "23")), scoreRows(activity))
        // Filling the last score finishes the game, switches the share text and hides the
        // next-hole button.
        assertTrue(GameRepositoryImpl().getGame(gameId).finished)
        assertEquals(string(R.string.and_the_winner_is), activity.gameShareTextView.text.toString())
        assertEquals(View.GONE, activity.gameNextHoleTextView.visibility)

        click(activity.gameShareTextView)
        val share = shadowOf(app()).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, share.component!!.className)
        assertEquals(gameId, share.getLongExtra(ShareActivity.KEY_GAME_ID, -1))

        // A finished game reopens at hole 1 and keeps the finished share text.
        val reopened = openGame(gameId)
        assertEquals(listOf("1", "Plank Walk", "Par 2"), holeInfo(reopened))
        assertEquals(string(R.string.and_the_winner_is), reopened.gameShareTextView.text.toString())
    }

    @Test
    fun scoreTextKeepsDigitsAndOneLeadingMinus() {
        val gameId = createGame(storeVenues()[2], 1, "ANN")
        val activity = openGame(gameId)
        click(activity.gameHolesRecyclerView.rows()[0])
        val input = activity.gameScoreRecyclerView.rows()[0].scoreEditText
        // Pairs of typed and kept text: other characters are dropped, a minus moves to the front,
        // two minuses leave none, and a lone minus stays.
        for ((typed, kept) in listOf("-" to "-", "12" to "12", "1-2" to "-12", "--3" to "3", "a5b" to "5", "" to "")) {
            input.setText(typed)
            idle()
            assertEquals(typed, kept, input.text.toString())
            // The stored score is the kept text as an integer, or null for a lone minus or an
            // empty field.
            assertEquals(typed, kept.toIntOrNull(), GameRepositoryImpl().getGame(gameId).scores[0].score)
        }
    }

    @Test
    fun aCourseWithoutColoursIsShown() {
        // The hole and course are built without colour values, and the screen still shows the
        // hole.
        val hole = Hole("9-Plain-0", "Tee", 1, 2)
        val course = Course("Plain", holes = RealmList<Hole>().apply { add(hole) })
        val activity = openGame(createGame(Place(9, "Plain Club", courses = RealmList<Course>().apply { add(course) }), 1, "ANN"))
        click(activity.gameHolesRecyclerView.rows()[0])
        assertEquals(listOf("1", "Tee", "Par 2"), holeInfo(activity))
    }

    private fun openGame(gameId: Long) =
            start(GameActivity::class.java, Intent(app(), GameActivity::class.java).putExtra(GameActivity.KEY_GAME_ID, gameId))

    private fun holeInfo(activity: GameActivity) = listOf(activity.gameHoleNumberTextView, activity.gameHoleNameTextView,
            activity.gameHoleParTextView).map { it.text.toString() }

    private fun scoreRows(activity: GameActivity) = activity.gameScoreRecyclerView.rows().map { it.texts() }

    private fun cups(activity: GameActivity) =
            activity.gameScoreRecyclerView.rows().map { it.scoreCupImageView.visibility == View.VISIBLE }

    /**
     * Scores are set in row order, then idle() lets the screen apply them before assertions run.
     */
    private fun enter(activity: GameActivity, vararg scores: Int) {
        activity.gameScoreRecyclerView.rows().forEachIndexed { index, row -> row.scoreEditText.setText(scores[index].toString()) }
        idle()
    }
}
