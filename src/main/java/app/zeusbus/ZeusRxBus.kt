package app.zeusbus

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Event bus of the type-2 screens: anything posted on [subject] reaches every current subscriber.
 */
class ZeusRxBus {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: ZeusRxBus? = null

        @JvmStatic
        fun getInstance(): ZeusRxBus {
            instance?.let { return it }
            synchronized(ZeusRxBus::class.java) {
                return instance ?: ZeusRxBus().also { instance = it }
            }
        }
    }
}
