package refresh

import io.reactivex.subjects.PublishSubject

/** The app's bus of refresh events; subscribers get the events posted after they subscribe. */
class RefreshEventBus {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: RefreshEventBus? = null

        @JvmStatic
        fun getInstance(): RefreshEventBus = instance ?: synchronized(RefreshEventBus::class.java) {
            instance ?: RefreshEventBus().also { instance = it }
        }
    }
}
