// Stand-in for Realm's RealmObject: base class of the stored models. Equality stays identity.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
