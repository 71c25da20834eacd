/*
 * Fragment counterpart of the activity base: onCreate injects the bus and its subscriber from the
 * application component, and onDestroy unsubscribes the subscriber, so both lateinit fields are
 * usable only from onCreate onward.
 */
package com.solbedor.holeymoley.presentation.base

import android.os.Bundle
import android.support.v4.app.Fragment
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.rx.RxBus
import com.solbedor.holeymoley.rx.RxBusSubscriber
import javax.inject.Inject

abstract class BaseFragment : Fragment() {

    @Inject
    protected lateinit var rxBusSubscriber: RxBusSubscriber
    @Inject
    protected lateinit var rxBus: RxBus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HoleyMoleyApplication.component.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        rxBusSubscriber.unsubscribe()
    }
}
