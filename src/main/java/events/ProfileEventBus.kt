package events

import io.reactivex.subjects.PublishSubject

/** The app's bus of profile events; subscribers get the events posted after they subscribe. */
class ProfileEventBus {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: ProfileEventBus? = null

        @JvmStatic
        fun getInstance(): ProfileEventBus = instance ?: synchronized(ProfileEventBus::class.java) {
            instance ?: ProfileEventBus().also { instance = it }
        }
    }
}
