/*
 * Drives the game screen for one stored game: every handler re-reads the game from the repository
 * by id, writes the user's choice back, then tells the attached view what to show. setData must
 * run before the view attaches, since the id stays -1 until then. Each view call is skipped while
 * no view is attached, so handlers still update the repository.
 */
package com.solbedor.holeymoley.presentation.game

import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.data.GameRepository
import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.models.Hole
import com.solbedor.holeymoley.models.PlayerScore
import com.solbedor.holeymoley.presentation.base.BasePresenter
import javax.inject.Inject

class GamePresenter @Inject constructor(private val repository: GameRepository) : BasePresenter<GameView>() {

    /**
     * Id of the game being played; it is -1 until setData provides one, and every repository call
     * in this class uses it.
     */
    private var gameId: Long = -1

    fun setData(id:Long) {
        this.gameId = id
    }

    /**
     * Restores the screen from the saved state. With no hole chosen yet, it lists the current
     * course's holes without the footer. Otherwise it shows that hole with its scores, the footer
     * and the bottom buttons.
     */
    override fun onViewAttached() {
        super.onViewAttached()

        val game = repository.getGame(gameId)
        view?.showCourses(game.courses)
        view?.setCurrentCourse(game.lastCourse!!)
        if(game.lastHole == null) {
            view?.showAvailableHolesList(game.lastCourse?.holes.takeIf { game.lastCourse != null }?: emptyList(), game.lastCourse!!.color, game.lastCourse!!.textColor)
            view?.hideFooter()
        } else {
            view?.showHoleInfo( game.lastHole!!, game.lastCourse!!.color, game.lastCourse!!.textColor )
            view?.prepareScoreList(repository.getLastHoleScores(gameId))
            view?.showFooter()
            setupBottomButtons()
        }

    }

    /**
     * Persists the chosen hole first, then re-reads the game, so the hole info and scores shown
     * come from the stored state.
     */
    fun onHoleSelected(hole: Hole) {
        repository.setLastHole(gameId, hole)
        val game = repository.getGame(gameId)
        view?.prepareScoreList(repository.getLastHoleScores(gameId))
        view?.showHoleInfo( game.lastHole!!, game.lastCourse!!.color, game.lastCourse!!.textColor )
        view?.hideAvailableHolesList()
        setupBottomButtons()
        view?.showFooter()
    }

    fun onCourseSelected(course: Course) {
        repository.setLastCourse(gameId, course)
        view?.setCurrentCourse(course)
        val game = repository.getGame(gameId)
        if(game.lastHole == null) {
            view?.showAvailableHolesList(course.holes, game.lastCourse!!.color, game.lastCourse!!.textColor)
        } else {
            // A hole was already chosen, so switching course jumps to the new course's first hole;
            // onHoleSelected then stores it through the repository and refreshes the scores.
            game.lastHole = course.holes[0]
            view?.showHoleInfo( game.lastHole!!, game.lastCourse!!.color, game.lastCourse!!.textColor )
            onHoleSelected(game.lastHole!!)
        }
    }

    /**
     * Moves forward one hole and wraps. On an 18-hole course, index 17 becomes 18, which is not
     * below the size, so play returns to index 0. If the current hole is not in the course,
     * indexOf gives -1 and the step lands on 0.
     */
    fun showNextHole() {
        val game = repository.getGame(gameId)
        var currentHoleIndex = game.lastCourse!!.holes.indexOf(game.lastHole)
        //nextIndex
        currentHoleIndex++
        //if overflow
        if(currentHoleIndex >= game.lastCourse!!.holes.size) {
            currentHoleIndex = 0
        }
        onHoleSelected(game.lastCourse!!.holes[currentHoleIndex])
    }

    /**
     * Moves back one hole and wraps: index 0 gives -1, which becomes size - 1, the last hole. A
     * hole not found (-1) gives -2 and also lands on the last hole.
     */
    fun showPreviousHole() {
        val game = repository.getGame(gameId)
        val currentHoleIndex = game.lastCourse!!.holes.indexOf(game.lastHole)
        //prevIndex
        var prevIndex = currentHoleIndex -1
        //if overflow
        if(prevIndex < 0) {
            prevIndex = game.lastCourse!!.holes.size -1
        }
        onHoleSelected(game.lastCourse!!.holes[prevIndex])
    }

    /**
     * Reads the finished flag fresh. A finished game shows the winner title on the share button
     * and hides the next button; an unfinished one shows the share title and the next button.
     */
    private fun setupBottomButtons() {
        val game = repository.getGame(gameId)
        if(game.finished) {
            view?.setShareBtnTitle(R.string.and_the_winner_is)
            view?.hideNextButton()
        }else {
            view?.setShareBtnTitle(R.string.share)
            view?.showNextButton()
        }
    }

    /**
     * Saves the new score (null when the field was cleared), then reloads the list and the buttons
     * from the repository, so totals and the finished state are read after the change.
     */
    fun onScoreChanged(playerScore: PlayerScore, score: Int?) {
        repository.updateScore(playerScore, score)
        view?.updateScoreList(repository.getLastHoleScores(gameId))
        setupBottomButtons()
    }

    fun onShareClicked() {
        view?.showShareScreen(gameId)

    }

}
