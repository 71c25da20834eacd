/*
 * Builds one Game in memory across calls and then stores it in Realm. Callers set the place,
 * courses and players on the held game. create then assigns the next free id, adds one empty score
 * per hole and player, and saves the game in a transaction. The nearest-place lookup connects the
 * Google API client for one high-accuracy fix, disconnects, and compares that fix with every
 * stored place.
 */
package com.solbedor.holeymoley.data

import android.content.Context
import android.location.Location
import android.os.Bundle
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.models.Game
import com.solbedor.holeymoley.models.Place
import com.solbedor.holeymoley.models.Player
import com.solbedor.holeymoley.models.PlayerScore
import io.realm.Sort
import rx.Observable
import timber.log.Timber
import javax.inject.Inject

class NewGameRepositoryImpl @Inject constructor(private val context: Context) : RealmRepository(), NewGameRepository {

    /**
     * The single game being built; the setters and create all change this same instance, and
     * nothing resets it after create.
     */
    private var game = Game()
    val googleApiClient: GoogleApiClient = GoogleApiClient.Builder(context)
        .addApi(LocationServices.API)
        .build()

    override fun setPlace(place: Place) {
        game.place = place
    }

    override fun setCourses(courses: List<Course>) {
        game.apply {
            this.courses.addAll(courses)
            // The first course becomes lastCourse, so an empty list throws here.
            lastCourse = courses[0]
        }
    }

    override fun setPlayers(players: List<Player>) {
        val lastPlayerId = getLastPlayerId()

        // New ids continue above the highest stored player id: if it is 5, three players get 6, 7
        // and 8, and with no stored players they start at 1. The passed Player objects are changed
        // in place.
        players.forEachIndexed { index, player ->
            player.id = index + lastPlayerId + 1
        }
        game.apply {
            this.players.addAll(players)
        }
    }

    override fun getAvailablePlaces() = realm.where(Place::class.java)
        .findAll()

    /**
     * Scans every stored place for the smallest distance from the single fix; with no stored
     * places it emits null.
     */
    override fun getNearestPlace(): Observable<Place?> = getLocation().map { userLocation ->
        var nearestLocation = Float.MAX_VALUE
        var nearestPlace: Place? = null

        getAvailablePlaces().forEach {
            val location = Location("").apply {
                longitude = it.longitude
                latitude = it.latitude
            }

            val distance = userLocation.distanceTo(location)
            // Strict less-than keeps the first of several equally distant places; distanceTo gives
            // metres, hence the division by 1000 for the log.
            if (distance < nearestLocation) {
                nearestLocation = distance
                nearestPlace = it
                Timber.v("Nearest place ${it.name}. Distance ${nearestLocation / 1000}km")
            }
        }

        return@map nearestPlace
    }

    private fun getLocation(): Observable<Location> = Observable.create<Location> { subscriber ->
        googleApiClient.registerConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            override fun onConnected(bundle: Bundle?) {
                Timber.v("onConnected")
                // Kept because inside the LocationListener below, this refers to the listener,
                // while unregistering needs the connection callbacks object.
                val callbacks = this
                val locationRequest = LocationRequest().apply {
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    numUpdates = 1
                }

                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,
                        locationRequest,
                        object : LocationListener {
                            override fun onLocationChanged(location: Location) {
                                Timber.v("Location received lat:${location.latitude} lng:${location.longitude}")
                                // Disconnect before emitting so the client is released whatever
                                // the subscriber does next. Later connections no longer call back
                                // here.
                                googleApiClient.unregisterConnectionCallbacks(callbacks)
                                googleApiClient.disconnect()
                                subscriber.onNext(location)
                                subscriber.onCompleted()
                            }
                        }
                )
            }

            // A suspension ends the stream with an error instead of a location, after the same
            // unregister and disconnect as a delivered fix.
            override fun onConnectionSuspended(cause: Int) {
                Timber.v("onConnectionSuspended")
                googleApiClient.unregisterConnectionCallbacks(this)
                googleApiClient.disconnect()
                subscriber.onError(RuntimeException("Connection suspended"))
            }

        })
        googleApiClient.connect()

    }

    /**
     * An id with no stored place makes findFirst return null and the !! throw.
     */
    override fun getAvailableCourses(placeId: Long): List<Course> {
        return realm.where(Place::class.java)
                .equalTo("id", placeId)
                .findFirst()!!
                .courses
    }

    /**
     * The id must be set before generating scores, since every score id and score carries game.id;
     * scores cover only the courses and players already set.
     */
    override fun create(): Long {
        game.id = getNewGameId()
        generateEmptyGameScore()

        realm.executeTransaction {
            realm.copyToRealmOrUpdate(game)
        }

        return game.id
    }

    /**
     * One above the highest stored game id: stored ids 3 and 7 give 8, and no stored games give 1.
     */
    private fun getNewGameId(): Long {
        return 1 + (realm.where(Game::class.java).findAll().sort("id", Sort.ASCENDING).lastOrNull()?.id
          ?: 0L)
    }

    private fun getLastPlayerId(): Long {
        return realm.where(Player::class.java).findAll().sort("id", Sort.ASCENDING).lastOrNull()?.id
          ?: 0
    }

    // One empty score per hole of every course and per player
    private fun generateEmptyGameScore() {
        game.courses.forEach { course ->
            course.holes.forEach { hole ->
                val holeId = hole.id
                game.players.forEach { player ->
                    val scoreId = game.id.toString() + "-" + holeId + "-" + player.id
                    // For example, game 4, hole 12 and player 6 give the score id "4-12-6".
                    val playerScore = PlayerScore(scoreId, holeId, player, game.id, null)
                    game.scores.add(playerScore)
                }
            }
        }
    }
}
