/*
 * Realm-persisted score of one player on one hole of one game.
 */
package com.solbedor.holeymoley.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The hole and game are stored as plain ids; a null score means none recorded.
 */
open class PlayerScore(
    @PrimaryKey
    var id: String = "",
    var holeId: String = "",
    var player: Player = Player(),
    var gameId: Long = 0,
    var score: Int? = null
) : RealmObject() {


}
