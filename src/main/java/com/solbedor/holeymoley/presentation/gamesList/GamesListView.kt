/*
 * Lists the operations GamesListPresenter uses to update the games list screen and navigate from
 * it.
 */
package com.solbedor.holeymoley.presentation.gamesList

import com.solbedor.holeymoley.models.GameDataWrapper
import com.solbedor.holeymoley.presentation.base.BaseView

interface GamesListView : BaseView {
    fun updateGamesList(gamesData: List<GameDataWrapper>)
    fun showGame(id: Long)
    fun startNewGameScreen()
}
