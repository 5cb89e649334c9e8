package app.store

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Booleans sent to the session (true when it is cleaned up), as one app-wide stream (the instance is made once, by its getter). */
class BooleanSubject {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    val observable: Observable<Any>
        get() = subject

    companion object {
        @JvmField
        var instance: BooleanSubject? = null
    }
}
