/*
 * Signs a user up with Firebase Authentication using the shared password, and signs in instead
 * when the email is already registered. It reports whether a Firebase user came back. Once a user
 * is obtained, it reads the "users" node for that uid once and writes the User record there only
 * if none is stored. That write happens in a listener callback, so the Boolean is emitted without
 * waiting for it. isLoggedIn only reads the current Firebase session.
 */
package com.solbedor.holeymoley.data

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.solbedor.holeymoley.helpers.TaskRxHelper
import com.solbedor.holeymoley.models.User
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

class AuthenticationRepositoryImpl @Inject constructor(): AuthenticationRepository {
    override fun signUp(user: User): Observable<Boolean> {
        val auth = FirebaseAuth.getInstance()
        val authTask = auth.createUserWithEmailAndPassword(user.email, AuthenticationRepository.PASSWORD)
        return TaskRxHelper.asObservable(authTask)
                .onErrorResumeNext {
                    // Account already exists: sign in instead
                    if (it is FirebaseAuthUserCollisionException) {
                        // The collision is logged and the user is then treated as a returning one.
                        // Both paths yield the same kind of auth result, so map below handles sign
                        // up and sign in alike.
                        Timber.e(it.message, it)
                        val loginTask = auth.signInWithEmailAndPassword(user.email, AuthenticationRepository.PASSWORD)
                        TaskRxHelper.asObservable(loginTask)
                    } else {
                        // Any other error is rethrown and reaches the subscriber as an error, so
                        // map never runs for it.
                        throw it
                    }
                }
                .map {
                    // A null user skips the database step and makes the Observable emit false.
                    if (it.user != null) {
                        val firebaseDatabase = FirebaseDatabase.getInstance("https://game-database.example")
                        // A single-value listener fires once with the current contents of
                        // users/<uid> and then detaches.
                        firebaseDatabase.getReference("users").child(it.user.uid).addListenerForSingleValueEvent(object: ValueEventListener {
                            override fun onCancelled(error: DatabaseError?) {
                            }
                            override fun onDataChange(snapshot: DataSnapshot) {
                                // Store the user only if no record exists yet
                                val existingUser = snapshot.getValue(User::class.java)
                                if (existingUser == null) {
                                    firebaseDatabase.getReference("users").child(it.user.uid).setValue(user)
                                }
                            }
                        })
                    }

                    // The result reflects only whether authentication produced a user, not whether
                    // the profile write finished or succeeded.
                    it.user != null
                }
    }

    override fun isLoggedIn(): Boolean {
        return FirebaseAuth.getInstance().currentUser  != null
    }

}
