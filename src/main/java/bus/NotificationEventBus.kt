package bus

import io.reactivex.subjects.PublishSubject

/** The app's bus of notification events; subscribers get the events posted after they subscribe. */
class NotificationEventBus {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: NotificationEventBus? = null

        @JvmStatic
        fun getInstance(): NotificationEventBus = instance ?: synchronized(NotificationEventBus::class.java) {
            instance ?: NotificationEventBus().also { instance = it }
        }
    }
}
