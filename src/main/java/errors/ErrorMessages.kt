package errors

import com.oblalin.aurora.sfcore.NetworkActivity
import com.simpplr.cb.envestnet.R

/** Error codes shown to the user by a screen that can show them. */
object ErrorMessages {
    /** Shows the message of [code] ("ERROR_INTERNETCONNECTION", ...) as a toast of [activity]. */
    @JvmStatic
    fun show(code: String, activity: NetworkActivity) {
        val message = when (code) {
            "ERROR_INTERNETCONNECTION" -> R.string.internet_fail
            "ERROR_SERVICE_NOT_AVAILABLE" -> R.string.connection_failed
            else -> R.string.error_something_went_wrong
        }
        android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show()
    }
}
