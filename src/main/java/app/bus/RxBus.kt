package app.bus

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * App-wide event bus: anything posted on one of its subjects reaches that subject's current subscribers.
 */
class RxBus(val kind: Int = 0) {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    /** Must-read marks, apart from [subject]'s alerts. */
    @JvmField
    val bus: Subject<Any> = PublishSubject.create()

    /** Album item updates (likes), apart from [subject]'s alerts. */
    @JvmField
    val contentUpdates: Subject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: RxBus? = null

        @JvmStatic
        fun getInstance(): RxBus {
            instance?.let { return it }
            synchronized(RxBus::class.java) {
                return instance ?: RxBus(0).also { instance = it }
            }
        }
    }
}
