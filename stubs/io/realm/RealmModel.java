// Stand-in for Realm's RealmModel: marker interface for classes that can be stored.
package io.realm;

public interface RealmModel {
}
