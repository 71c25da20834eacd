// Stand-in for Realm's Sort: direction for RealmResults.sort.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
