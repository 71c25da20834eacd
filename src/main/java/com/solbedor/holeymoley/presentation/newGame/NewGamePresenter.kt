/*
 * Drives the wizard one step at a time. Each selection is saved to NewGameRepository, and then the
 * view moves on from place to courses to players. After the players are saved, the repository
 * creates the game, and its id opens the game screen.
 */
package com.solbedor.holeymoley.presentation.newGame

import android.os.Bundle
import com.solbedor.holeymoley.data.NewGameRepository
import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.models.Game
import com.solbedor.holeymoley.models.Place
import com.solbedor.holeymoley.models.Player
import com.solbedor.holeymoley.presentation.base.BasePresenter
import javax.inject.Inject

class NewGamePresenter @Inject constructor(private val repository: NewGameRepository) :
        BasePresenter<NewGameView>() {

    private var isFirstStart = false
    private var game = Game()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is true only when there is no saved state. After recreation, the restored fragment
        // stays in place instead of the wizard restarting at the first step.
        isFirstStart = (savedInstanceState == null)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        if (isFirstStart) {
            view?.showSelectClubScreen()
        }
    }

    fun onPlaceSelected(place: Place) {
        repository.setPlace(place)
        view?.updateCoursesIndicator()
        view?.showSelectCourseScreen(placeId = place.id)
    }

    fun onCoursesSelected(courses: List<Course>) {
        repository.setCourses(courses)
        view?.updatePlayersIndicator()
        view?.showAddPlayersScreen()
    }

    fun onPlayersSelected(players: List<Player>) {
        repository.setPlayers(players)
        val gameId = repository.create()
        view?.showGameScreen(gameId = gameId)
    }
}
