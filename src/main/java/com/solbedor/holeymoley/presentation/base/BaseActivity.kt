/*
 * Base for activities: after super.onCreate it injects an RxBusSubscriber from the application
 * component, and it wraps the base context through Calligraphy. It tracks in resumed whether the
 * activity is between onResume and onPause, and unsubscribes the bus subscriber in onDestroy. The
 * lateinit field is only usable once onCreate has run the injection.
 */
package com.solbedor.holeymoley.presentation.base

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.rx.RxBusSubscriber
import javax.inject.Inject
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

abstract class BaseActivity : AppCompatActivity() {

    @Inject
    protected lateinit var rxBusSubscriber: RxBusSubscriber
    protected var resumed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HoleyMoleyApplication.component.inject(this)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        rxBusSubscriber.unsubscribe()
    }
}
