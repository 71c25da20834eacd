// Stand-in for Firebase Storage's FirebaseStorage: serves gs://<bucket>/<path> from the local file
// <folder>/<bucket>/<path>, where <folder> is the system property firebase.storage.dir.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (!fullUrl.startsWith("gs://")) {
            throw new IllegalArgumentException("Unsupported storage url: " + fullUrl);
        }
        return new StorageReference(fullUrl.substring("gs://".length()));
    }
}
