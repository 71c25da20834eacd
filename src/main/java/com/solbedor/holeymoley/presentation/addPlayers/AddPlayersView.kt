/*
 * Lists the calls the presenter makes on the add-players screen: list setup, next-button toggling
 * and publishing selected players.
 */
package com.solbedor.holeymoley.presentation.addPlayers

import com.solbedor.holeymoley.models.Player
import com.solbedor.holeymoley.presentation.base.BaseView

interface AddPlayersView : BaseView {
    fun preparePlayersList()
    fun showNextButton()
    fun hideNextButton()
    fun onPlayersSelected(players: List<Player>)
}
