/*
 * Answers login and permission checks from the Facebook SDK's current access token, and loads the
 * profile through a Graph API me request. getFacebookUserData runs that request synchronously
 * inside Observable.create, so the work happens on whichever thread subscribes. The callback then
 * either emits one User and completes, or signals an error and logs the user out.
 */
package com.solbedor.holeymoley.data

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.solbedor.holeymoley.models.User
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

class FacebookRepositoryImpl @Inject constructor(): FacebookRepository {
    override fun isLoggedIn(): Boolean {
        val accessToken = AccessToken.getCurrentAccessToken()
        // A token that exists but has expired counts as logged out.
        return accessToken != null && !accessToken.isExpired
    }

    override fun hasPublishPermissions(): Boolean {
        val accessToken = AccessToken.getCurrentAccessToken()
        return accessToken.permissions.contains("publish_actions")
    }

    override fun getFacebookUserData(): Observable<User> {
        return Observable.create {
            val accessToken = AccessToken.getCurrentAccessToken()
            val request = GraphRequest.newMeRequest(accessToken) { obj, response ->
                if (response.error != null) {
                    Timber.e(response.error.errorUserMessage, RuntimeException(response.error.errorMessage))
                    it.onError(RuntimeException(response.error.errorUserMessage))
                    // Logging out clears the current access token, so a later isLoggedIn check
                    // returns false.
                    LoginManager.getInstance().logOut()
                    return@newMeRequest
                }

                Timber.v(obj.toString())

                val email: String = obj.optString("email")
                val gender: String = obj.optString("gender", "unknown")
                // Only the lower bound of age_range is kept; for example min 21 becomes "21+" in
                // the User, and a missing range gives "unknown+".
                val ageStr = if (obj.has("age_range")) obj.getJSONObject("age_range").getString("min") else "unknown"
                val name = getFacebookUserName(obj.getString("name"), obj.getString("first_name"),
                        obj.getString("last_name"))
                it.onNext(User(name, email, true, gender, "$ageStr+"))
                it.onCompleted()
            }

            val parameters = Bundle()
            // These requested fields match the keys the callback above reads.
            parameters.putString("fields", "id,name,first_name,last_name,email,gender,age_range")
            request.parameters = parameters
            request.executeAndWait()

        }
    }

    fun getFacebookUserName(name: String, firstName: String, lastName: String): String {
        // An empty display name falls back to first and last name joined by a space, so "", "A",
        // "B" gives "A B".
        return if (name.length == 0) firstName + " " + lastName else name
    }

}
