package screenbus

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The app's bus of screen events; subscribers get the events posted after they subscribe. */
class ScreenEventsBus {
    @JvmField
    val events: Subject<Any> = PublishSubject.create()

    fun post(event: Any) {
        events.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: ScreenEventsBus? = null

        @JvmStatic
        fun getInstance(): ScreenEventsBus = instance ?: synchronized(ScreenEventsBus::class.java) {
            instance ?: ScreenEventsBus().also { instance = it }
        }
    }
}
