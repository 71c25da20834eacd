// Stand-in for Realm's RealmList: a plain ordered list of models (Gson and Kotlin use it as a List).
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }
}
