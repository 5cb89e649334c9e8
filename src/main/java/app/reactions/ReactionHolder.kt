/*
 * Keeps one shared holder whose subject passes each value only to the subscribers present when it
 * is sent.
 */
package app.reactions

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of reaction (like) changes of contents. */
class ReactionHolder {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: ReactionHolder? = null

        @JvmStatic
        fun getInstance(): ReactionHolder {
            instance?.let { return it }
            // Checking again under the lock keeps two racing threads from each making a holder.
            synchronized(ReactionHolder::class.java) {
                return instance ?: ReactionHolder().also { instance = it }
            }
        }
    }
}
