package events

import io.reactivex.subjects.PublishSubject

/** The app-wide stream of feedback events from the config (feedback recipients changed...). */
class AuthResultCallback private constructor() {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = AuthResultCallback()

        @JvmStatic
        fun getInstance(): AuthResultCallback = instance
    }
}
