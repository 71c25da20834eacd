/*
 * Declares the steps for setting up a new game: choose its place, courses and players, look up
 * stored places, the nearest place and a place's courses, then create it.
 */
package com.solbedor.holeymoley.data

import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.models.Place
import com.solbedor.holeymoley.models.Player
import rx.Observable

interface NewGameRepository {
    fun setPlace(place: Place)
    fun setCourses(courses: List<Course>)
    fun setPlayers(players: List<Player>)
    fun getAvailablePlaces(): List<Place>
    fun getNearestPlace(): Observable<Place?>
    fun getAvailableCourses(placeId: Long): List<Course>
    fun create(): Long
}
