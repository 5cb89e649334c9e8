/*
 * Holds a PublishSubject of any value; the shared instance starts null.
 */
package app.wrapper

import io.reactivex.subjects.PublishSubject

class EventBus {
    companion object {
        var instance: EventBus? = null
    }

    val subject = PublishSubject.create<Any>()
}
