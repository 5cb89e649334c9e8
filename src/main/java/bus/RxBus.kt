/*
 * One bus, created eagerly: post pushes events into the shared subject, and toObservable returns
 * that same subject for subscribing.
 */
package bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app-wide bus of alert, share and refresh events. */
class RxBus private constructor() {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    val toObservable: Observable<Any>
        get() = subject

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        /**
         * Built when the companion object is initialised, so getInstance needs no locking.
         */
        private val instance = RxBus()

        @JvmStatic
        fun getInstance(): RxBus = instance
    }
}
