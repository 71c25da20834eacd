/*
 * New-game setup events with their data: a Place clicked or selected, a Course clicked, the
 * selected courses, and the player list when changed or selected.
 */
package com.solbedor.holeymoley.rx

import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.models.Place
import com.solbedor.holeymoley.models.Player

class NewGameEvents {
    class OnPlaceClicked(val place: Place)
    class OnPlaceSelected(val place: Place)
    class OnCourseClicked(val course: Course)
    class OnCoursesSelected(val courses: List<Course>)
    class OnPlayerListChanged(val players: List<Player>)
    class OnPlayersSelected(val players: List<Player>)
}
