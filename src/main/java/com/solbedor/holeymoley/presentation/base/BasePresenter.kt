/*
 * Holds a nullable view and a CompositeSubscription. Clearing view unsubscribes all work and
 * installs a fresh composite, since an unsubscribed one cancels later additions at once, then
 * calls onViewDetached. A non-null view only calls onViewAttached, so swapping views keeps pending
 * work. onCreate restores only from a non-null bundle.
 */
package com.solbedor.holeymoley.presentation.base

import android.os.Bundle
import rx.subscriptions.CompositeSubscription

abstract class BasePresenter<V : BaseView> {

    var subscriptions = CompositeSubscription()

    var view: V? = null
        set(value) {
            field = value
            if (value == null) {
                subscriptions.unsubscribe()
                subscriptions.clear()
                subscriptions = CompositeSubscription()
                onViewDetached()
            } else {
                onViewAttached()
            }
        }

    open fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
    }

    open fun restoreState(bundle: Bundle) {

    }

    open fun onResume() {
        // nop
    }

    open fun onPause() {
        // nop
    }

    open fun onDestroy() {
        // nop
    }

    open fun saveState(bundle: Bundle) {

    }

    open fun onViewAttached() {
        // nop
    }

    open fun onViewDetached() {
        // nop
    }
}
