package startup

import app.devicetoken.DeviceTokenRegistration
import app.sync2.AppSessionSync
import com.google.gson.internal.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/** The tasks that start once a user has signed in: registering this device's push token with the back end. */
class StartupTasks private constructor() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Starts the tasks off the caller's thread; a failure is logged by the task itself. */
    fun execute() {
        val tokenRef = Ref.ObjectRef<String>()
        // The stored token; an empty one is fetched first by the registration.
        tokenRef.element = e_2.n() ?: ""
        scope.launch {
            try {
                DeviceTokenRegistration(tokenRef, AppSessionSync()).register()
            } catch (e: Exception) {
                logging.Logger.logException(e)
            }
        }
    }

    companion object {
        private val instance = StartupTasks()

        @JvmStatic
        fun getInstance(): StartupTasks = instance
    }
}
