package eventbus

import io.reactivex.subjects.PublishSubject

/** App-wide bus: whatever is posted to subject reaches every current subscriber. */
class RxBus2 private constructor() {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = RxBus2()

        @JvmStatic
        fun getInstance(): RxBus2 = instance
    }
}
