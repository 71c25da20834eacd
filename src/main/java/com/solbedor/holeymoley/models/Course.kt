/*
 * Realm-persisted course with display colors and its ordered list of holes.
 */
package com.solbedor.holeymoley.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The name is the primary key, so each stored course has a distinct name.
 */
open class Course(
    @PrimaryKey
    var name: String = "",
    var color: String = "#ffffff",
    var textColor: String = "#000000",
    var holes: RealmList<Hole> = RealmList()
) : RealmObject() {

}
