/*
 * Wraps a single Rx PublishSubject of Any, with a settable companion instance shared between
 * callers.
 */
package app.event

import io.reactivex.subjects.PublishSubject

class EventBus {

    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create<Any>()

    companion object {

        @JvmField
        var instance: EventBus? = null

    }

}
