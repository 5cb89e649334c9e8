package tracking

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import logging.Logger
import org.json.JSONObject

/** Builds one tracked event with the user's e-mail and a status flag ("yes"/"no"). */
class AnalyticsEventBuilder {
    private var event: AnalyticsEvent? = null
    private var email: String? = null
    private var flag: String? = null

    fun setEvent(event: AnalyticsEvent) = apply { this.event = event }

    fun setEmail(email: String?) = apply { this.email = email }

    fun setFlag(flag: String?) = apply { this.flag = flag }

    fun build(): TrackedEvent = TrackedEvent(requireNotNull(event) { "No event set" }, email, flag)

    /** The built event; send tracks it with its status and e-mail. */
    class TrackedEvent(private val event: AnalyticsEvent, private val email: String?, private val flag: String?) {
        fun send() {
            val properties = JSONObject()
            try {
                properties.put("status", flag)
                properties.put("email", email)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logException(e)
            }
            AnalyticsTracker.trackEvent(event, properties)
        }
    }
}
