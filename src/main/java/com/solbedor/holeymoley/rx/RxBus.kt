package com.solbedor.holeymoley.rx

import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

/**
 * The app's one event bus (AppModule provides a single instance). Events reach the subscribers on
 * the thread that posts them.
 */
class RxBus {
    private val bus = SerializedSubject<Any, Any>(PublishSubject.create())

    fun post(event: Any) = bus.onNext(event)

    fun toObservable(): Observable<Any> = bus
}
