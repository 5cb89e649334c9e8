package events

import io.reactivex.subjects.PublishSubject

/** Carries the app's events to the screens that subscribe to its subject. */
class AlertEventBus {
    /** Subscribers receive only the events posted after they subscribe. */
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: AlertEventBus? = null

        @JvmStatic
        fun getInstance(): AlertEventBus = instance ?: synchronized(AlertEventBus::class.java) {
            instance ?: AlertEventBus().also { instance = it }
        }
    }
}
