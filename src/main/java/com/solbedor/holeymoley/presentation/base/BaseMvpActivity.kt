/*
 * Forwards lifecycle calls to an optional presenter after super, so the onCreate injection is done
 * first. On destroy the presenter ends, then its view is cleared to cancel Rx work, before
 * super.onDestroy; attaching the view is left to subclasses.
 */
package com.solbedor.holeymoley.presentation.base

import android.os.Bundle

abstract class BaseMvpActivity<V : BaseView, P : BasePresenter<V>> : BaseActivity() {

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

    override fun onDestroy() {
        presenter?.onDestroy()
        presenter?.view = null
        super.onDestroy()
    }
}
