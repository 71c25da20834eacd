/*
 * Contract for stored games: listing them with summary data, loading one by id, recording the last
 * hole and course played, and reading or changing per-hole player scores.
 */
package com.solbedor.holeymoley.data

import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.models.Game
import com.solbedor.holeymoley.models.GameDataWrapper
import com.solbedor.holeymoley.models.Hole
import com.solbedor.holeymoley.models.PlayerScore
import com.solbedor.holeymoley.models.PlayerScoreDataWrapper

interface GameRepository {
    fun getAllGames(): List<GameDataWrapper>
    fun getGame(gameId: Long): Game
    fun setLastHole(gameId: Long, hole: Hole)
    fun setLastCourse(gameId: Long, course: Course)
    fun getLastHoleScores(gameId: Long): List<PlayerScoreDataWrapper>
    fun updateScore(playerScore: PlayerScore, score: Int?)
}
