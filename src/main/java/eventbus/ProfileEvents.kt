package eventbus

import io.reactivex.subjects.PublishSubject

/** The bus of profile and panel flags (ActiveFlag) that the socket and the notification handlers raise. */
class ProfileEvents {

    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    /** The same subject, as the handlers that publish through it name it. */
    val factory: Any
        get() = subject

    companion object {
        @Volatile
        private var instance: ProfileEvents? = null

        @JvmStatic
        fun getInstance(): ProfileEvents =
            instance ?: synchronized(ProfileEvents::class.java) {
                instance ?: ProfileEvents().also { instance = it }
            }
    }
}
