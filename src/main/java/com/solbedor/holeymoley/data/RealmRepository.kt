/*
 * Gives subclasses one default Realm instance, opened on first use, and a helper that turns a
 * query into async results emitted only once loaded.
 */
package com.solbedor.holeymoley.data

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import rx.Observable

abstract class RealmRepository {

    protected val realm by lazy { Realm.getDefaultInstance() }

    protected fun <M : RealmModel?> queryToObservableList(query: RealmQuery<M>): Observable<RealmResults<M>> {
        return query.findAllAsync().asObservable()
            .filter { it.isLoaded }
    }

    fun close() {
        realm.close()
    }
}
