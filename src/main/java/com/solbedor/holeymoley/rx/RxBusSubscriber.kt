package com.solbedor.holeymoley.rx

import rx.subscriptions.CompositeSubscription
import kotlin.reflect.KClass

/**
 * Subscribes one screen to the bus; unsubscribe() ends all its subscriptions at once.
 */
class RxBusSubscriber(private val bus: RxBus) {
    private val subscriptions = CompositeSubscription()

    /**
     * The action runs for each event of the given class, but only while condition holds.
     */
    fun <T : Any> subscribe(klass: KClass<T>, condition: () -> Boolean = { true }, action: (T) -> Unit) {
        subscriptions.add(bus.toObservable()
                .ofType(klass.java)
                .filter { condition() }
                .subscribe { action(it) })
    }

    inline fun <reified T : Any> subscribe(noinline action: (T) -> Unit) = subscribe(T::class, action = action)

    fun unsubscribe() = subscriptions.clear()
}
