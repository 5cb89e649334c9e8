package app.store

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Feed and newsletter events, as one app-wide stream (the instance is made once, by its getter). */
class EventSink2 {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    val observable: Observable<Any>
        get() = subject

    fun send(event: Any) {
        subject.onNext(event)
    }

    companion object {
        @JvmField
        var instance: EventSink2? = null
    }
}
