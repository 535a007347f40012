/*
 * Fans entities out to subscribers through one serialized PublishSubject, so emit may be called
 * from any thread. observe buffers the values and delivers them on the IO scheduler.
 */
package com.galleza.moca.objectbox.impl

import app.main.core.db.entity.Entity
import app.main.core.store.objectbox.ObjectboxPayload
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subjects.Subject

open class ObjectboxNotifier<T : Entity> : ObjectboxPayload<T>() {
  private val subject by lazy<Subject<T, T>> { PublishSubject.create<T>().toSerialized() }

  open fun emit(value: T) = subject.onNext(value)
  /**
   * Hot stream: values emitted before a subscriber attaches are not replayed to it.
   */
  open fun observe(): Observable<T> = subject.onBackpressureBuffer().observeOn(Schedulers.io())
}
