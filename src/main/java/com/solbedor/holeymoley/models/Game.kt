/*
 * Realm-persisted game linking a place, players, courses and per-player scores, and tracking the
 * last course and hole and whether it is finished.
 */
package com.solbedor.holeymoley.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * The date defaults to the moment the object is constructed; courses and scores are plain lists.
 */
open class Game(
    @PrimaryKey
    var id: Long = 0,
    var place: Place? = null,
    var date: Date = Date(),
    var lastCourse: Course? = null,
    var players: RealmList<Player> = RealmList(),
    var scores: RealmList<PlayerScore> = RealmList(),
    var courses: RealmList<Course> = RealmList(),
    var finished: Boolean = false,
    var lastHole: Hole? = null
) : RealmObject() {

}
