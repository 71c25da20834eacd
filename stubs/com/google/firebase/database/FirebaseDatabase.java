// Stand-in for Firebase Realtime Database's FirebaseDatabase: one in-memory JSON tree per database url, kept for
// the JVM's life (the "server").
package com.google.firebase.database;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    final JsonObject root = new JsonObject(); // the tree sits under the key ""; guarded by itself

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase db = INSTANCES.get(url);
        if (db == null) {
            db = new FirebaseDatabase();
            INSTANCES.put(url, db);
        }
        return db;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, "").child(path);
    }
}
