/*
 * Wraps a player score with a mutable total and favourite flag; equality and hashing use only the
 * score's id.
 */
package com.solbedor.holeymoley.models

data class PlayerScoreDataWrapper(
        val playerScore: PlayerScore,
        var total: Int = 0,
        var favourite: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        return other != null && other is PlayerScoreDataWrapper && playerScore.id == other.playerScore.id
    }

    override fun hashCode(): Int = playerScore.id.hashCode()
}
