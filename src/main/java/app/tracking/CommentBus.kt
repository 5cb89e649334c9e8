package app.tracking

import io.reactivex.subjects.Subject

/** Bus of comment count changes of contents: the one a content's comment feed publishes them on (ActionSubjectHolder's). */
class CommentBus {

    @Suppress("UNCHECKED_CAST")
    val subject: Subject<Any>
        get() = ActionSubjectHolder.getInstance().subject as Subject<Any>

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
