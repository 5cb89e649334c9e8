package app.tracking

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of comment count changes of contents. */
class CommentBus {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: CommentBus? = null

        @JvmStatic
        fun getInstance(): CommentBus {
            instance?.let { return it }
            synchronized(CommentBus::class.java) {
                return instance ?: CommentBus().also { instance = it }
            }
        }
    }
}
