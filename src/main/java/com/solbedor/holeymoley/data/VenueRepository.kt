/*
 * Declares listing stored places, refreshing venues, and loading places as an Observable list.
 */
package com.solbedor.holeymoley.data

import com.solbedor.holeymoley.models.Place
import rx.Observable

interface VenueRepository {
    fun getAvailablePlaces(): List<Place>
    fun updateVenues()
    fun loadVenues(): Observable<List<Place>>
}
