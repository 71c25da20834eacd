/*
 * Plain, non-persisted bundle of a game, its optional winner and hole count.
 */
package com.solbedor.holeymoley.models

data class GameDataWrapper(val game: Game, val winner: Player?, val holesCount: Int)
