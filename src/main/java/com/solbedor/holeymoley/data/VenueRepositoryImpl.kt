/*
 * Downloads the venue list as JSON from Firebase Storage, parses it into Place objects, gives
 * every hole an id and writes the result into the Realm instance inherited from RealmRepository.
 * getAvailablePlaces reads back whatever that write stored. updateVenues runs the load in the
 * background and only logs errors.
 */
package com.solbedor.holeymoley.data

import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solbedor.holeymoley.helpers.TaskRxHelper
import com.solbedor.holeymoley.models.Place
import io.realm.RealmResults
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class VenueRepositoryImpl @Inject constructor() : RealmRepository(), VenueRepository {

  /**
   * A live Realm query over every stored Place.
   */
  override fun getAvailablePlaces(): RealmResults<Place> = realm.where(Place::class.java).findAll()

  override fun loadVenues(): Observable<List<Place>> {
    val pathReference = FirebaseStorage.getInstance()
        .getReferenceFromUrl("gs://storage.example/places.json")

    // Size cap for getBytes: 1024 * 1024 = 1048576 bytes. A larger file fails the task and reaches
    // subscribers as onError.
    val oneMegabyte = (1024 * 1024).toLong()
    val task = pathReference.getBytes(oneMegabyte)

    return TaskRxHelper.asObservable(task)
        .map {
          val json = String(it)
          // The anonymous TypeToken subclass keeps List<Place> at runtime, so Gson builds Place
          // elements.
          val type = object : TypeToken<List<Place>>() {}.type
          val places = Gson().fromJson<List<Place>>(json, type)

          // Hole ids are built from the place id, course name and hole position
          for (place in places) {
            val placeId = place.id
            for (course in place.courses) {
              // Index is the zero-based list position, e.g. place "p1", course "North", first hole
              // gives "p1-North-0".
              course.holes.forEachIndexed { index, hole ->
                hole.id = "$placeId-${course.name}-$index"
              }
            }
          }

          realm.executeTransaction {
            it.copyToRealmOrUpdate(places)
          }

          return@map places
        }
  }

  /**
   * Fire-and-forget: the emitted list is ignored, so callers see results only through stored data.
   */
  override fun updateVenues() {
    loadVenues()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // Nothing
        }, {
          Timber.e(it, it.message)
        })
  }
}
