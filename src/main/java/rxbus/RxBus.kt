package rxbus

import io.reactivex.subjects.PublishSubject

/** The app-wide bus of network-state and sync events. */
class RxBus private constructor() {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    /** The same stream, for subscribers that take it as their target. */
    val target: PublishSubject<Any>
        get() = subject

    fun send(event: Any) {
        subject.onNext(event)
    }

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun getInstance(): RxBus = instance
    }
}
