package hubevents

import io.reactivex.subjects.PublishSubject

/** Bus of the recognition hub's screens (a step asking to go back): every current subscriber gets what is posted. */
class HubEventBus private constructor() {
    @JvmField
    val events: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = HubEventBus()

        @JvmStatic
        fun getInstance(): HubEventBus = instance
    }
}
