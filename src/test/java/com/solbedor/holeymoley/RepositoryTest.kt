/*
 * Robolectric tests for the repositories against their real storage. Venues are stored and read
 * back through NewGameRepositoryImpl. Games are created and scored through shared test calls, then
 * checked through one GameRepositoryImpl for ids, contents, finished state, running totals and
 * winners. A connectivity test checks app().hasConnection() against shadow networks.
 */
package com.solbedor.holeymoley

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.solbedor.holeymoley.data.GameRepositoryImpl
import com.solbedor.holeymoley.data.NewGameRepositoryImpl
import com.solbedor.holeymoley.data.VenueRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    /**
     * One repository shared by every test in this class.
     */
    private val games = GameRepositoryImpl()

    @Test
    fun aConnectionNeedsAConnectedNetwork() {
        val manager = shadowOf(app().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        manager.clearAllNetworks()
        manager.addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING))
        // A network that is only connecting does not count as a connection.
        assertFalse(app().hasConnection())
        manager.addNetwork(ShadowNetwork.newInstance(2), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        // Adding a connected mobile network makes the check pass, even though the connecting Wi-Fi
        // network is still listed.
        assertTrue(app().hasConnection())
    }

    @Test
    fun venuesAreStoredOnceAndListedByPlace() {
        storeVenues()
        val places = storeVenues()
        // Storing the venues twice still gives the places ids 1 to 3, so the second call adds no
        // duplicates.
        assertEquals(listOf(1L, 2L, 3L), places.map { it.id })
        assertEquals(listOf("Mineshaft", "Meadow", "Burrow"), NewGameRepositoryImpl(app()).getAvailableCourses(2).map { it.name })
        assertEquals(listOf("Vine Swing", "Parrot Perch", "Waterfall", "Temple Steps", "Rope Bridge"),
                NewGameRepositoryImpl(app()).getAvailableCourses(1)[1].holes.map { it.name })
    }

    @Test
    fun newGamesTakeTheNextIdsAndAreReadBackWhole() {
        val places = storeVenues()
        assertEquals(1L, createGame(places[0], 1, "ANN", "BOB"))
        val gameId = createGame(places[1], 2, "CAT")
        // Game ids run on from 1 in the order games are created.
        assertEquals(2L, gameId)

        val game = games.getGame(gameId)
        assertEquals("Mole Hill Mini Golf", game.place!!.name)
        assertEquals(listOf("Mineshaft" to 7, "Meadow" to 4), game.courses.map { it.name to it.holes.size })
        assertEquals("Mineshaft", game.lastCourse!!.name)
        // CAT gets player id 3, because the first game's ANN and BOB took 1 and 2.
        assertEquals(listOf(3L to "CAT"), game.players.map { it.id to it.name })
        // There is one empty score per hole, in course and hole order, with id
        // gameId-holeId-playerId, for example 2-<hole id>-3.
        assertEquals(game.courses.flatMap { it.holes }.map { "2-${it.id}-3" }, game.scores.map { it.id })
        // Each score refers to the very same player object as the game's player list.
        assertTrue(game.scores.all { it.score == null && it.gameId == gameId && it.player === game.players[0] })
        assertFalse(game.finished)
    }

    @Test
    fun aGameIsFinishedOnceEveryScoreIsIn() {
        val gameId = createGame(storeVenues()[2], 1, "ANN", "BOB")
        score(gameId, 3, 4, holes = 4)
        val last = games.getGame(gameId).scores.filter { it.score == null }
        // Lunar Links' first course has five holes; with two players that makes ten scores, and
        // after four holes two are still empty.
        assertEquals(2, last.size)
        games.updateScore(last[0], 2)
        assertFalse(games.getGame(gameId).finished)
        games.updateScore(last[1], 0)
        assertTrue(games.getGame(gameId).finished)
        // Clearing a score again does not reopen a finished game.
        games.updateScore(last[1], null)
        assertTrue(games.getGame(gameId).finished)
    }

    @Test
    fun lastHoleScoresCarryTotalsAndMarkTheBestNonZeroTotal() {
        val gameId = createGame(storeVenues()[2], 1, "ANN", "BOB", "CAT")
        val holes = games.getGame(gameId).courses[0].holes
        games.setLastHole(gameId, holes[1])
        // With no scores yet, no player is marked.
        assertEquals(listOf(false, false, false), games.getLastHoleScores(gameId).map { it.favourite })

        score(gameId, 3, 5, 0, holes = 1)
        val secondHole = games.getLastHoleScores(gameId)
        games.updateScore(secondHole[0].playerScore, 2)
        assertEquals(listOf(Triple("ANN", 5, true), Triple("BOB", 5, true), Triple("CAT", 0, false)),
                games.getLastHoleScores(gameId).map { Triple(it.playerScore.player.name, it.total, it.favourite) })
        // The last hole's scores are those of hole 2, the hole set as last hole above.
        assertEquals(listOf(2, null, null), games.getLastHoleScores(gameId).map { it.playerScore.score })
    }

    @Test
    fun allGamesListUnfinishedFirstWithTheFirstLowestPositiveTotalAsWinner() {
        val places = storeVenues()
        val finished = createGame(places[2], 1, "ANN", "BOB", "CAT")
        score(finished, -2, 4, 4)
        val open = createGame(places[0], 2, "DAN")

        // Totals over five holes are ANN -10, BOB 20 and CAT 20. ANN is skipped as not positive,
        // and BOB wins the tie with CAT by coming first. The open game lists first, with 11 holes
        // and no winner.
        assertEquals(listOf(Triple(open, null, 11), Triple(finished, "BOB", 5)),
                games.getAllGames().map { Triple(it.game.id, it.winner?.name, it.holesCount) })
    }
}
