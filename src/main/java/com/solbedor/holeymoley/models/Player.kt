/*
 * Realm-persisted player with a numeric primary key and a name.
 */
package com.solbedor.holeymoley.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Player(
    @PrimaryKey
    var id: Long = 0,
    var name: String = ""
) : RealmObject()
