package com.solbedor.holeymoley.helpers

import com.google.android.gms.tasks.Task
import rx.Observable

/**
 * Adapts a Play services Task into an Observable that emits the task result once and then
 * completes, or errors with the task's exception.
 */
class TaskRxHelper {
  companion object {
    fun <TResult> asObservable(task: Task<TResult>): Observable<TResult> {
      // Listeners are added on each subscription. A task that has already finished still calls
      // them right away.
      return Observable.create({ subscriber ->
        task.addOnSuccessListener {
          subscriber.onNext(it)
          subscriber.onCompleted()
        }
        task.addOnFailureListener {
          subscriber.onError(it)
        }
      })
    }
  }
}
