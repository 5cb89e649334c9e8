package uievents

import io.reactivex.subjects.PublishSubject

/** Actions taken on home screen items, for the home screen to follow. */
class ActionEvents private constructor() {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val bus = ActionEvents()

        @JvmStatic
        fun instance(): ActionEvents = bus
    }
}
