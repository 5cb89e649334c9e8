package events

import io.reactivex.subjects.PublishSubject

/** Tells the home screens that sites (followed, joined or left) changed, so they reload. */
class SiteEventSource {
    @JvmField
    val source: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: SiteEventSource? = null

        @JvmStatic
        fun getInstance(): SiteEventSource = instance ?: synchronized(SiteEventSource::class.java) {
            instance ?: SiteEventSource().also { instance = it }
        }
    }
}
