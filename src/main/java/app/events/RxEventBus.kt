package app.events

import io.reactivex.subjects.Subject

/**
 * Bus of content events (comment counts, shares) between the feed and the detail screens: the one a
 * content's comment count changes are published on (ActionSubjectHolder's), which the type-2 screens hear.
 */
class RxEventBus {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val subject: Subject<Any> = app.tracking.ActionSubjectHolder.getInstance().subject as Subject<Any>

    companion object {
        @Volatile
        private var instance: RxEventBus? = null

        @JvmStatic
        fun getInstance(): RxEventBus {
            instance?.let { return it }
            synchronized(RxEventBus::class.java) {
                return instance ?: RxEventBus().also { instance = it }
            }
        }
    }
}
