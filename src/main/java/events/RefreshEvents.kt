package events

import io.reactivex.subjects.PublishSubject

/** Requests to reload the home screen from the server. */
class RefreshEvents private constructor() {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val bus = RefreshEvents()

        @JvmStatic
        fun getInstance(): RefreshEvents = bus
    }
}
