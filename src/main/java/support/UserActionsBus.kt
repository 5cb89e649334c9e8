package support

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The app's bus of user-action events; subscribers get the events posted after they subscribe. */
class UserActionsBus {
    @JvmField
    val events: Subject<Any> = PublishSubject.create()

    fun post(event: Any) {
        events.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: UserActionsBus? = null

        @JvmStatic
        fun getInstance(): UserActionsBus = instance ?: synchronized(UserActionsBus::class.java) {
            instance ?: UserActionsBus().also { instance = it }
        }
    }
}
