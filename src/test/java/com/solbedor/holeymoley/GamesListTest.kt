/*
 * Robolectric tests for the games list screen and its adapter. Each test stores venues and games,
 * launches GamesListActivity and compares the texts of every row, with ongoing games under one
 * header and completed games under another. Clicks are checked by the activity they start. A pause
 * and resume must reload games that changed in the meantime. The adapter is also built directly to
 * check where headers fall and that a reused view holder shows the winner again.
 */
package com.solbedor.holeymoley

import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import android.widget.FrameLayout
import com.solbedor.holeymoley.models.Game
import com.solbedor.holeymoley.models.GameDataWrapper
import com.solbedor.holeymoley.models.Player
import com.solbedor.holeymoley.presentation.game.GameActivity
import com.solbedor.holeymoley.presentation.gamesList.GamesAdapter
import com.solbedor.holeymoley.presentation.gamesList.GamesListActivity
import com.solbedor.holeymoley.presentation.newGame.NewGameActivity
import kotlinx.android.synthetic.main.ac_games_list.*
import kotlinx.android.synthetic.main.li_game.view.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class GamesListTest {

    @Test
    fun listsOngoingThenCompletedGamesAndOpensThem() {
        val places = storeVenues()
        val completed = createGame(places[0], 2, "ANN", "BOB")
        // ANN scores 3 and BOB 4 on every hole, so the game is complete and ANN has the lower
        // total (33 against 44).
        score(completed, 3, 4)
        val ongoing = createGame(places[1], 1, "CAT")
        val started = createGame(places[2], 1, "DAN", "EVE")
        // Only the first hole is scored, with DAN 2 and EVE 0. The game stays ongoing, and DAN is
        // shown as winner because EVE's total of 0 does not count.
        score(started, 2, 0, holes = 1)
        val today = DateFormat.format("dd/MM/yyyy", Date()).toString()

        val controller = Robolectric.buildActivity(GamesListActivity::class.java).setup()
        val activity = controller.get()
        // The ongoing game with no scores has no winner text, so its row has three texts instead
        // of four.
        assertEquals(listOf(
                listOf(string(R.string.ongoing_games)),
                listOf("Mole Hill Mini Golf", today, "7  holes"),
                listOf("Lunar Links Crazy Golf", "DAN", today, "5  holes"),
                listOf(string(R.string.completed_games)),
                listOf("Putt Hollow Adventure Golf", "ANN", today, "11  holes")),
                activity.gameRecyclerView.rows().map { it.texts() })

        // Index 2 is the Lunar Links row, because index 0 is the ongoing header.
        click(activity.gameRecyclerView.rows()[2])
        val game = shadowOf(app()).nextStartedActivity
        assertEquals(GameActivity::class.java.name, game.component!!.className)
        assertEquals(started, game.getLongExtra(GameActivity.KEY_GAME_ID, -1))

        click(activity.shareBtnTextView)
        assertEquals(NewGameActivity::class.java.name, nextStartedClass())

        // a game changed elsewhere shows its new state when the list comes back
        score(ongoing, 5)
        controller.pause().resume()
        // CAT's 5 on all seven holes completes the Mole Hill game, so it moves under the completed
        // header after Putt Hollow. Only Lunar Links stays ongoing.
        assertEquals(listOf(string(R.string.ongoing_games), "Lunar Links Crazy Golf", string(R.string.completed_games),
                "Putt Hollow Adventure Golf", "Mole Hill Mini Golf"), activity.gameRecyclerView.rows().map { it.texts().first() })
    }

    @Test
    fun aFirstStartOpensTheNewGameScreenOnce() {
        val intent = Intent(app(), GamesListActivity::class.java).putExtra(GamesListActivity.KEY_FIRST_START, true)
        val controller = Robolectric.buildActivity(GamesListActivity::class.java, intent).setup()
        assertEquals(NewGameActivity::class.java.name, nextStartedClass())
        // The recreated activity starts nothing, even though its intent still carries the
        // first-start flag.
        controller.recreate()
        assertEquals(null, nextStartedClass())
    }

    @Test
    fun headersGoBeforeTheFirstOngoingAndTheFirstCompletedGame() {
        // Builds an adapter from games with the given finished flags, then maps each list item to
        // its header title, or to null for a game row.
        fun headers(vararg finished: Boolean) = GamesAdapter(finished.map { GameDataWrapper(Game(finished = it), null, 0) })
                .listItems.map { it.titleResId.takeIf { _ -> it.type == GamesAdapter.TYPE_HEADER } }
        val ongoingHeader = R.string.ongoing_games
        val completedHeader = R.string.completed_games
        assertEquals(emptyList<Int?>(), headers())
        assertEquals(listOf(ongoingHeader, null, null), headers(false, false))
        assertEquals(listOf(completedHeader, null, null), headers(true, true))
        // Each header goes just before the first game of its kind. With no ongoing games, as in
        // (true, true), there is no ongoing header, and an empty input gives no items at all.
        assertEquals(listOf(ongoingHeader, null, completedHeader, null, null), headers(false, true, true))
    }

    @Test
    fun aReusedRowShowsTheWinnerAgain() {
        val adapter = GamesAdapter(listOf(GameDataWrapper(Game(), null, 0), GameDataWrapper(Game(), Player(name = "ANN"), 0)))
        val holder = adapter.onCreateViewHolder(FrameLayout(app()), GamesAdapter.TYPE_GAME)
        // Position 0 is the header, so positions 1 and 2 are the two games. The winnerless game is
        // bound first so that the winner label is hidden on this holder.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.itemView.gameWinnerTextView.visibility)
        adapter.onBindViewHolder(holder, 2)
        assertEquals(listOf(View.VISIBLE, "ANN"), listOf(holder.itemView.gameWinnerTextView.visibility, holder.itemView.gameWinnerTextView.text))
    }
}
