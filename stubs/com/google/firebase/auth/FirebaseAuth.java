// Stand-in for Firebase Auth's FirebaseAuth: email/password accounts held in memory for the JVM's life (the
// "server"); the signed-in user is kept in the application's SharedPreferences (the "device"), as the real client does.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    // email -> {uid, password}
    private static final Map<String, String[]> ACCOUNTS = new HashMap<>();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Any password or email is accepted, unlike Firebase, which rejects a password under six
     * characters; the returned task is already complete.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        synchronized (ACCOUNTS) {
            if (ACCOUNTS.containsKey(email)) {
                return Tasks.forException(new FirebaseAuthUserCollisionException(
                        "The email address is already in use by another account."));
            }
            ACCOUNTS.put(email, new String[] {uid, password});
        }
        return Tasks.forResult(new AuthResult(signIn(uid, email)));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String[] account;
        synchronized (ACCOUNTS) {
            account = ACCOUNTS.get(email);
        }
        // Real Firebase fails here with FirebaseAuthInvalidUserException and, for a wrong
        // password, FirebaseAuthInvalidCredentialsException; this stub gives a plain
        // FirebaseAuthException.
        if (account == null) {
            return Tasks.forException(new FirebaseAuthException("There is no user record corresponding to this identifier."));
        }
        if (!account[1].equals(password)) {
            return Tasks.forException(new FirebaseAuthException("The password is invalid."));
        }
        return Tasks.forResult(new AuthResult(signIn(account[0], email)));
    }

    public FirebaseUser getCurrentUser() {
        SharedPreferences prefs = prefs();
        String uid = prefs.getString("uid", null);
        return uid == null ? null : new FirebaseUser(uid, prefs.getString("email", null));
    }

    private static FirebaseUser signIn(String uid, String email) {
        prefs().edit().putString("uid", uid).putString("email", email).commit();
        return new FirebaseUser(uid, email);
    }

    private static SharedPreferences prefs() {
        return ActivityThread.currentApplication().getSharedPreferences("firebase_auth", Context.MODE_PRIVATE);
    }
}
