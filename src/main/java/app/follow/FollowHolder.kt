package app.follow

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of follow changes of people and sites. */
class FollowHolder {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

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
