package app.token

import app.core2.ErrorLogger
import com.google.firebase.iid.InstanceIdResult

/** Notes in the app log that the push instance has a fresh token (after a reset). */
object TokenLogger {
    fun log(result: InstanceIdResult?) {
        ErrorLogger.logMessage("FcmToken", if (result?.token.isNullOrEmpty()) "no token after reset" else "new token after reset")
    }
}
