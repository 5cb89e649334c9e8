package eventbus

import io.reactivex.subjects.PublishSubject

/** The app-wide bus of session and content events. */
class AppEventBus private constructor() {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = AppEventBus()

        @JvmStatic
        fun getInstance(): AppEventBus = instance
    }
}
