// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the database's tree; reads are answered
// on the main thread, writes store a Gson JSON copy of the value.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String p = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new DatabaseReference(db, p);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        JsonElement value;
        synchronized (db.root) {
            JsonElement node = db.root;
            for (String key : keys()) {
                node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
            }
            value = node == null || node.isJsonNull() ? null : node.deepCopy();
        }
        final DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    public Task<Void> setValue(Object value) {
        JsonElement json = value == null ? null : new Gson().toJsonTree(value);
        synchronized (db.root) {
            String[] keys = keys();
            JsonObject parent = db.root;
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement next = parent.get(keys[i]);
                if (!(next instanceof JsonObject)) {
                    next = new JsonObject();
                    parent.add(keys[i], next);
                }
                parent = (JsonObject) next;
            }
            if (json == null) {
                parent.remove(keys[keys.length - 1]);
            } else {
                parent.add(keys[keys.length - 1], json);
            }
        }
        return Tasks.forResult(null);
    }

    // db.root holds the tree under the key "", so every path, the root included, starts with that key
    private String[] keys() {
        return path.isEmpty() ? new String[] {""} : ("/" + path).split("/");
    }
}
