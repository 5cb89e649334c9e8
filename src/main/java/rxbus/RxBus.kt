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

    init {
        // The device's connectivity changes (posted on RxBus2) go out here too.
        RxBus2.getInstance().subject.filter { it is NetworkStateEvent }.subscribe { send(it) }
    }

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun getInstance(): RxBus = instance
    }
}
