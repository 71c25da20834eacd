/*
 * Stores and reads games through the Realm instance inherited from RealmRepository. getGame copies
 * a game out of Realm, and each change is written back whole with copyToRealmOrUpdate inside a
 * transaction. A player's total is the sum of their entered scores, with missing ones counted as
 * zero. A lower positive total ranks better, both for the favourite flag on last-hole scores and
 * for the best player in the game list. updateScore also marks a game finished once none of its
 * scores is empty.
 */
package com.solbedor.holeymoley.data

import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.models.Game
import com.solbedor.holeymoley.models.GameDataWrapper
import com.solbedor.holeymoley.models.Hole
import com.solbedor.holeymoley.models.Player
import com.solbedor.holeymoley.models.PlayerScore
import com.solbedor.holeymoley.models.PlayerScoreDataWrapper
import javax.inject.Inject

class GameRepositoryImpl @Inject constructor(): RealmRepository(), GameRepository {
    /**
     * The score is saved before the game is reloaded, so getGame below sees the new value when
     * finished is recomputed.
     */
    override fun updateScore(playerScore: PlayerScore, score: Int?) {
        playerScore.score = score
        realm.executeTransaction {
            realm.copyToRealmOrUpdate(playerScore)
        }
        val game = getGame(playerScore.gameId)
        // A finished game is never reopened here, even if a score is cleared back to null.
        if (!game.finished) {
            // The game is finished once every score has been entered
            val unfinishedPlayerScore = game.scores.filter { playerScore -> playerScore.score == null }
            game.finished = unfinishedPlayerScore.isEmpty()
            saveGame(game)
        }
    }

    override fun setLastHole(gameId: Long, hole: Hole) {
        val game = getGame(gameId)
        game.lastHole = hole
        saveGame(game)
    }

    override fun setLastCourse(gameId: Long, course: Course) {
        val game = getGame(gameId)
        game.lastCourse = course
        saveGame(game)
    }

    /**
     * Replaces the stored game that has the same primary key with this detached copy.
     */
    private fun saveGame(game: Game) {
        realm.executeTransaction {
            realm.copyToRealmOrUpdate(game)
        }
    }

    override fun getLastHoleScores(gameId: Long): List<PlayerScoreDataWrapper> {
        val game = getGame(gameId)
        val scores = game.scores.filter { score -> score.holeId == game.lastHole?.id }
        val playerScoreDataWrapperList = scores.map { playerScore -> PlayerScoreDataWrapper(playerScore) }

        game.players.forEach { player ->
            val total = game.scores.filter { playerScore -> playerScore.player == player }.sumBy { it.score ?: 0 }
            val playerScoreDataWrapper = playerScoreDataWrapperList.firstOrNull { dataWrapper -> dataWrapper.playerScore.player == player }
            // Players with no score on the last hole have no wrapper, so their computed total is
            // dropped.
            playerScoreDataWrapper?.total = total
        }
        // Zero totals are excluded so players with nothing entered cannot win; totals 0, 7 and 5
        // give bestTotal 5, and every player tied on it is marked.
        val bestTotal = playerScoreDataWrapperList.filter { it.total != 0 }.minByOrNull { dataWrapper -> dataWrapper.total }?.total

        // Mark the players with the lowest non-zero total
        playerScoreDataWrapperList.filter { dataWrapper -> dataWrapper.total == bestTotal && dataWrapper.total != 0 }
                .forEach { dataWrapper -> dataWrapper.favourite = true }
        return playerScoreDataWrapperList
    }

    override fun getGame(gameId: Long): Game {
        // findFirst()!! throws when no game has this id; copyFromRealm detaches the result so
        // callers can change it outside a transaction.
        val game = realm.where(Game::class.java).equalTo("id", gameId).findFirst()!!
        return realm.copyFromRealm(game)
    }

    override fun getAllGames(): List<GameDataWrapper> {
        val games = realm.where(Game::class.java).findAll()
        val output = games.map { it ->
            // Best player is the first one with the lowest positive total
            var bestScore = Integer.MAX_VALUE
            var bestPlayer: Player? = null
            for (player in it.players) {
                val total = it.scores.filter { it.player == player }.sumBy { it.score ?: 0 }

                // Only totals from 1 up to just below the current best count, so zeros are skipped
                // and ties keep the earlier player; totals 5, 0, 3, 3 pick the third player.
                if (total in 1 until bestScore) {
                    bestScore = total
                    bestPlayer = player
                }
            }
            // The hole count adds up the holes of every course attached to the game.
            val holesCount = it.courses.sumBy { it.holes.size }
            GameDataWrapper(it, bestPlayer, holesCount)
        }
        // Sorting on a Boolean puts unfinished games (false) before finished ones, and the stable
        // sort keeps Realm's order within each group.
        return output.sortedBy { it.game.finished }
    }

}
