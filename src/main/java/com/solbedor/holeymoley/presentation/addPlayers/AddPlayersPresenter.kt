/*
 * Keeps the latest player list and decides whether the next button shows, which happens when any
 * player has a non-null, non-empty name.
 */
package com.solbedor.holeymoley.presentation.addPlayers

import com.solbedor.holeymoley.models.Player
import com.solbedor.holeymoley.presentation.base.BasePresenter

import javax.inject.Inject

class AddPlayersPresenter @Inject constructor() : BasePresenter<AddPlayersView>() {

    private var players = listOf<Player>()

    override fun onViewAttached() {
        super.onViewAttached()
        view?.preparePlayersList()
        invalidateNextBtnState()
    }

    fun onNextBtnClicked() {
        // Names are trimmed here but not in invalidateNextBtnState, so players named " " and null
        // show the button yet select nobody.
        view?.onPlayersSelected(players.filter { it.name?.trim()?.isNotEmpty() == true })
    }

    fun onPlayersListChanged(players: List<Player>) {
        this.players = players
        invalidateNextBtnState()
    }

    private fun invalidateNextBtnState() {
        if (players.filter { !it.name.isNullOrEmpty() }.isNotEmpty()) {
            view?.showNextButton()
        } else {

            view?.hideNextButton()
        }
    }
}
