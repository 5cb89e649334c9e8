package recognitionevents

import io.reactivex.subjects.PublishSubject

/** The app's bus of recognition events; subscribers get the events posted after they subscribe. */
class RecognitionEventBus {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: RecognitionEventBus? = null

        @JvmStatic
        fun getInstance(): RecognitionEventBus = instance ?: synchronized(RecognitionEventBus::class.java) {
            instance ?: RecognitionEventBus().also { instance = it }
        }
    }
}
