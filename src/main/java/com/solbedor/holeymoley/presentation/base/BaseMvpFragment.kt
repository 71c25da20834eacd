/*
 * Forwards lifecycle calls to the presenter like the activity version, but clears its view in
 * onDestroyView. Android can call that while the fragment survives, for example on the back stack,
 * so the presenter keeps its state for a later view. onDestroy reaches the presenter after super.
 */
package com.solbedor.holeymoley.presentation.base

import android.os.Bundle

abstract class BaseMvpFragment<V : BaseView, P : BasePresenter<V>> : BaseFragment() {

    abstract val presenter: P?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter?.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter?.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.view = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }
}
