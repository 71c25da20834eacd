/*
 * Realm-persisted place keyed by a numeric id, with coordinates, an address and the courses it
 * offers.
 */
package com.solbedor.holeymoley.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Place(
    @PrimaryKey
    var id: Long = 0,
    var name: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var address: String = "",
    var courses: RealmList<Course> = RealmList()
) : RealmObject()
