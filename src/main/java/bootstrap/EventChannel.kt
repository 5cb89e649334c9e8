package bootstrap

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** One app-wide event stream: senders call publish, App subscribes to observable. */
class EventChannel {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    val observable: Observable<Any>
        get() = subject

    fun publish(event: Any) {
        subject.onNext(event)
    }

    fun send(event: Any) {
        subject.onNext(event)
    }
}
