package app.subjects

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Share requests, as one app-wide stream (the instance is made once, by its getter). */
class ShareHandler {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    val observable: Observable<Any>
        get() = subject

    companion object {
        @JvmField
        var instance: ShareHandler? = null
    }
}
