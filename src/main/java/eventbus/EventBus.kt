package eventbus

import io.reactivex.subjects.PublishSubject

/** The app's event bus: what is posted goes to the subscribers of [subject] at that time. */
class EventBus {

    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        @JvmField
        var instance: EventBus? = null

        @JvmStatic
        fun getInstance(): EventBus =
            instance ?: synchronized(EventBus::class.java) {
                instance ?: EventBus().also { instance = it }
            }
    }
}
