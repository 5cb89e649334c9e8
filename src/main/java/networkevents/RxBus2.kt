/*
 * Holds one PublishSubject for the whole process, reached through getInstance; subscribers receive
 * only values posted after they subscribe.
 */
package networkevents

import io.reactivex.subjects.PublishSubject

/** The app-wide bus of network-state events. */
class RxBus2 private constructor() {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = RxBus2()

        @JvmStatic
        fun getInstance(): RxBus2 = instance
    }
}
