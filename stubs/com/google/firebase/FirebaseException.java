// Stand-in for Firebase's base exception: the common parent of the auth and storage failures.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
