/*
 * Drives the games list screen. It loads every game from GameRepository on each resume, forwards
 * create and select actions to the view, and opens the new-game screen when the view attaches if
 * setData marked this a first start.
 */
package com.solbedor.holeymoley.presentation.gamesList

import com.solbedor.holeymoley.data.GameRepository
import com.solbedor.holeymoley.models.Game
import com.solbedor.holeymoley.presentation.base.BasePresenter
import javax.inject.Inject

class GamesListPresenter @Inject constructor(private val repository: GameRepository) : BasePresenter<GamesListView>() {

    private var isFirstStart = false

    fun setData(firstStart: Boolean) {
        isFirstStart = firstStart
    }

    override fun onViewAttached() {
        super.onViewAttached()
        if (isFirstStart) {
            view?.startNewGameScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means the list picks up changes made on other screens.
        invalidateGameList()
    }

    fun onCreateGameClicked() {
        view?.startNewGameScreen()
    }

    fun onGameClicked(game: Game) {
        view?.showGame(game.id)
    }

    private fun invalidateGameList() {
        view?.updateGamesList(repository.getAllGames())
    }
}
