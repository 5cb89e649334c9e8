package events

import io.reactivex.subjects.PublishSubject

/** Changes to posts (written, edited, deleted) for the screens that list them. */
class PostEvents private constructor() {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val bus = PostEvents()

        @JvmStatic
        fun instance(): PostEvents = bus
    }
}
