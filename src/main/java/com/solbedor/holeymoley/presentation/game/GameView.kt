/*
 * Screen contract the game presenter drives. The screen shows the course list, either the hole
 * list or one hole's info with its score list, and the footer buttons. Colors arrive as strings,
 * and the share title as a string resource id.
 */
package com.solbedor.holeymoley.presentation.game

import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.models.Hole
import com.solbedor.holeymoley.models.PlayerScoreDataWrapper
import com.solbedor.holeymoley.presentation.base.BaseView

interface GameView : BaseView {

    fun prepareScoreList(scores: List<PlayerScoreDataWrapper>)
    fun setCurrentCourse(lastCourse: Course)
    fun hideAvailableHolesList()
    fun showAvailableHolesList(holes: List<Hole>, flagColor: String, textColor: String)
    fun showCourses(courses: List<Course>)
    fun showHoleInfo(lastHole: Hole, flagColor: String, textColor: String)
    fun showNextButton()
    fun hideNextButton()
    fun setShareBtnTitle(titleId: Int)
    fun showFooter()
    fun hideFooter()
    fun updateScoreList(scores: List<PlayerScoreDataWrapper>)
    fun showShareScreen(gameId: Long)
}
