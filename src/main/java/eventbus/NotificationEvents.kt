package eventbus

import io.reactivex.subjects.PublishSubject

/** The bus of type-2 notification list changes ("updateNotifcationList") that the notification screens raise. */
class NotificationEvents {

    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    /** The same subject, as the handlers that publish through it name it. */
    val factory: Any
        get() = subject

    companion object {
        @Volatile
        private var instance: NotificationEvents? = null

        @JvmStatic
        fun getInstance(): NotificationEvents =
            instance ?: synchronized(NotificationEvents::class.java) {
                instance ?: NotificationEvents().also { instance = it }
            }
    }
}
