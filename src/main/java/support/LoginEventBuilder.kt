/*
 * Collects a log-in event's name and error details, then builds an event whose success or failure
 * call sends one analytics event with a status parameter.
 */
package support

import android.os.Bundle
import analytics.AnalyticsManager
import events.EventName

/** Builds the log-in status event: success, or failure with the error code and message. */
class LoginEventBuilder {
    private var name: EventName? = null
    var errorCode: Int? = null
    var errorMessage: String? = null

    fun setEventName(eventName: EventName): LoginEventBuilder {
        name = eventName
        return this
    }

    /**
     * If no name was set, the event is logged with an empty name.
     */
    fun build(): LoginEvent = LoginEvent(name?.name ?: "", errorCode, errorMessage)

    class LoginEvent(val name: String, val errorCode: Int?, val errorMessage: String?) {
        fun logSuccess() = log("success")

        fun logFailure() = log("failure")

        private fun log(status: String) {
            val bundle = Bundle()
            bundle.putString("status", status)
            // Error fields are added only when set, so an event without them carries just the
            // status.
            errorCode?.let { bundle.putInt("error_code", it) }
            errorMessage?.let { bundle.putString("error_message", it) }
            AnalyticsManager.getInstance().logEvent(name, bundle)
        }
    }
}
