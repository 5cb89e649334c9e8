package kb

import io.reactivex.subjects.PublishSubject

/** Likes and unlikes of events, for the screens that show the event; callers create the shared [instance]. */
class EventLikeBus(private val kind: Int) {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @JvmField
        @Volatile
        var instance: EventLikeBus? = null
    }
}
