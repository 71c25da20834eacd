// Stand-in for Realm's RealmQuery: equality filters over one class's stored rows.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E row : store.rows(clazz)) {
            if (conditions.entrySet().stream()
                    .allMatch(c -> Objects.equals(RealmStore.get(row, c.getKey()), c.getValue()))) {
                matches.add(row);
            }
        }
        return new RealmResults<>(matches);
    }

    /**
     * Runs the query at once, unlike Realm, whose async results start unloaded and fill in later
     * on the looper thread.
     */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
