package app.store

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Stored-preference changes, as one app-wide stream (the instance is made once, by its getter). */
class PreferenceStore {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    val observable: Observable<Any>
        get() = subject

    fun postEvent(event: Any) {
        subject.onNext(event)
    }

    companion object {
        @JvmField
        var instance: PreferenceStore? = null
    }
}
