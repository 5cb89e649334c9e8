package eventbus

import io.reactivex.subjects.PublishSubject

/** The bus of the type-2 search screens' events (a file changed, a favourite toggled, ...). */
class EventBusHolder private constructor() {
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun send(event: Any) = subject.onNext(event)

    companion object {
        private val bus = EventBusHolder()

        @JvmStatic
        fun getBus(): EventBusHolder = bus
    }
}
