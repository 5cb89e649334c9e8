package helperbus

import io.reactivex.subjects.PublishSubject

/** The app's bus of screen-result events; subscribers get the events posted after they subscribe. */
class HelperBus {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: HelperBus? = null

        @JvmStatic
        fun getInstance(): HelperBus = instance ?: synchronized(HelperBus::class.java) {
            instance ?: HelperBus().also { instance = it }
        }
    }
}
