package com.solbedor.holeymoley.data

import com.solbedor.holeymoley.models.User
import rx.Observable

interface AuthenticationRepository {
    companion object {
        // Shared password used for every account created through sign up
        val PASSWORD = "PASSWORD_PLACEHOLDER"
    }
    fun signUp(user: User): Observable<Boolean>
    fun isLoggedIn(): Boolean
}
