// Stand-in for Realm's RealmResults: a loaded snapshot of query matches, in insertion order.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import rx.Observable;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    RealmResults(Collection<E> rows) {
        super(rows);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Comparable> natural = Comparator.nullsFirst(Comparator.naturalOrder());
        Comparator<E> byField = (a, b) -> natural.compare(
                (Comparable) RealmStore.get(a, fieldName), (Comparable) RealmStore.get(b, fieldName));
        RealmResults<E> sorted = new RealmResults<>(this);
        sorted.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return sorted;
    }

    public boolean isLoaded() {
        return true;
    }

    /**
     * Emits this snapshot once and completes, unlike Realm, which emits again after every change
     * to the results.
     */
    public Observable<RealmResults<E>> asObservable() {
        return Observable.just(this);
    }
}
