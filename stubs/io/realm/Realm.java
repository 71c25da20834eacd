/*
 * Stand-in for Realm: an in-memory object store with the calls the app makes. Data lives in memory
 * for the life of the process, one store per configuration file path (the app's files dir + the
 * configuration name), so under Robolectric, where each test gets a new files dir, each run starts
 * empty. Every instance of one configuration sees the same store; its operations are synchronized.
 */
package io.realm;

import android.content.Context;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    static volatile File filesDir;

    private final RealmStore store;
    private volatile boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration first");
        }
        return new Realm(STORES.computeIfAbsent(defaultConfiguration.getPath(), path -> new RealmStore()));
    }

    public void close() {
        closed = true;
    }

    /** Runs the transaction holding the store's lock. */
    public void executeTransaction(Transaction transaction) {
        synchronized (store()) {
            transaction.execute(this);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return (E) store().save(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        Map<Object, RealmModel> done = new IdentityHashMap<>();
        List<E> stored = new ArrayList<>();
        for (E object : objects) stored.add((E) store().save(object, done));
        return stored;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store(), clazz);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return (E) store().detach(realmObject, new IdentityHashMap<>());
    }

    private RealmStore store() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
        return store;
    }
}
