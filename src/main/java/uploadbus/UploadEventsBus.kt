package uploadbus

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The app's bus of upload events; subscribers get the events posted after they subscribe. */
class UploadEventsBus {
    @JvmField
    val events: Subject<Any> = PublishSubject.create()

    fun post(event: Any) {
        events.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: UploadEventsBus? = null

        @JvmStatic
        fun getInstance(): UploadEventsBus = instance ?: synchronized(UploadEventsBus::class.java) {
            instance ?: UploadEventsBus().also { instance = it }
        }
    }
}
