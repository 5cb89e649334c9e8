package events

import io.reactivex.subjects.PublishSubject

/** Carries the app's events to the screens that subscribe to its subject. */
class AppEventBus {
    /** Subscribers receive only the events posted after they subscribe. */
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: AppEventBus? = null

        @JvmStatic
        fun getInstance(): AppEventBus = instance ?: synchronized(AppEventBus::class.java) {
            instance ?: AppEventBus().also { instance = it }
        }
    }
}
