/*
 * Contract for checking Facebook login state and loading the signed-in user's profile as a User.
 */
package com.solbedor.holeymoley.data

import com.solbedor.holeymoley.models.User
import rx.Observable

interface FacebookRepository {
    fun isLoggedIn(): Boolean
    fun hasPublishPermissions(): Boolean
    fun getFacebookUserData(): Observable<User>
}
