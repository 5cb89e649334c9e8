package app.store

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Logout events (clear the app's data), as one app-wide stream (the instance is made once, by its getter). */
class ResultSubject {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    val observable: Observable<Any>
        get() = subject

    fun publish(event: Any) {
        subject.onNext(event)
    }

    companion object {
        @JvmField
        var instance: ResultSubject? = null
    }
}
