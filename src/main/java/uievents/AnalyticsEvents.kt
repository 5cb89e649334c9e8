package uievents

import io.reactivex.subjects.PublishSubject

/** Analytics events of the home screen, for it to log. */
class AnalyticsEvents private constructor() {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val bus = AnalyticsEvents()

        @JvmStatic
        fun instance(): AnalyticsEvents = bus
    }
}
