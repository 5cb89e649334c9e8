package app.follow

import io.reactivex.subjects.Subject

/** Bus of the pages' like changes: the one a page's like is published on (PageLikeBus's). */
class FollowHolder {

    @Suppress("UNCHECKED_CAST")
    val subject: Subject<Any>
        get() = kb.PageLikeBus.getInstance().subject as Subject<Any>

    companion object {
        @Volatile
        private var instance: FollowHolder? = null

        @JvmStatic
        fun getInstance(): FollowHolder {
            instance?.let { return it }
            synchronized(FollowHolder::class.java) {
                return instance ?: FollowHolder().also { instance = it }
            }
        }
    }
}
