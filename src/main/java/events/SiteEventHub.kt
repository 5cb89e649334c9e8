package events

import io.reactivex.subjects.PublishSubject

/** Carries drawer and site events to the screens that listen; [kind] names the hub. */
class SiteEventHub(val kind: Int) {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        /** Made by the first publisher, under a lock on the class. */
        @JvmField
        @Volatile
        var instance: SiteEventHub? = null
    }
}
