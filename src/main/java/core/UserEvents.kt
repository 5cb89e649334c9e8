package core

import io.reactivex.subjects.PublishSubject

/** Events about the signed-in user's accounts; true asks the drawer to offer the SharePoint connection. */
class UserEvents {

    val events: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: UserEvents? = null

        @JvmStatic
        fun getInstance(): UserEvents =
            instance ?: synchronized(UserEvents::class.java) {
                instance ?: UserEvents().also { instance = it }
            }
    }
}
