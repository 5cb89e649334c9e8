package profilebus

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The app's bus of profile-update events; subscribers get the events posted after they subscribe. */
class ProfileUpdatesBus {
    @JvmField
    val events: Subject<Any> = PublishSubject.create()

    fun post(event: Any) {
        events.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: ProfileUpdatesBus? = null

        @JvmStatic
        fun getInstance(): ProfileUpdatesBus = instance ?: synchronized(ProfileUpdatesBus::class.java) {
            instance ?: ProfileUpdatesBus().also { instance = it }
        }
    }
}
