package events

import io.reactivex.subjects.PublishSubject

/** The app-wide stream of launchpad (apps) changes from the config. */
class LaunchpadSubjects {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @JvmField
        var instance: LaunchpadSubjects? = null
    }
}
