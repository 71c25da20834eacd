/*
 * Realm-persisted hole keyed by a string id, with name, number and par.
 */
package com.solbedor.holeymoley.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Hole(
    @PrimaryKey
    var id: String = "",
    var name: String = "",
    var number: Int = 0,
    var par: Int = 0
) : RealmObject() {

}
