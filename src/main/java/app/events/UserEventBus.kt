package app.events

import io.reactivex.subjects.PublishSubject

/** App-wide bus of the user's actions on lists (such as clearing a search): every current subscriber gets what is posted. */
class UserEventBus private constructor() {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = UserEventBus()

        @JvmStatic
        fun getInstance(): UserEventBus = instance
    }
}
