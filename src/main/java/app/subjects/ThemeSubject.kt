package app.subjects

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Theme events, as one app-wide stream (the instance is made once, by its getter). */
class ThemeSubject {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    val observable: Observable<Any>
        get() = subject

    companion object {
        @JvmField
        var instance: ThemeSubject? = null
    }
}
