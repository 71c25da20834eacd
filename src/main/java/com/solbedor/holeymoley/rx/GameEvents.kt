/*
 * Game screen events, each carrying its data: the selected Game, the clicked Hole, or a player's
 * changed score, which may be null.
 */
package com.solbedor.holeymoley.rx

import com.solbedor.holeymoley.models.Game
import com.solbedor.holeymoley.models.Hole
import com.solbedor.holeymoley.models.PlayerScoreDataWrapper

class GameEvents {
    class OnGameSelected(val game: Game)
    class OnHoleClicked(val hole: Hole)
    class OnScoreChanged(val scoreDataWrapper: PlayerScoreDataWrapper, val score: Int?)
}
