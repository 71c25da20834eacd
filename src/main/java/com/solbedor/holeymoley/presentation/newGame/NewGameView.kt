/*
 * Lists the screens and step indicators the presenter drives. NewGameActivity implements it by
 * swapping fragments and animating the indicators.
 */
package com.solbedor.holeymoley.presentation.newGame

import com.solbedor.holeymoley.presentation.base.BaseView

interface NewGameView : BaseView {
    fun showSelectClubScreen()

    fun showSelectCourseScreen(placeId: Long)

    fun showAddPlayersScreen()

    fun showGameScreen(gameId: Long)

    fun updatePlayersIndicator()

    fun updateCoursesIndicator()
}
