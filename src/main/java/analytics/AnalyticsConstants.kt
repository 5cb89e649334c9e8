/*
 * Sends a question-screen event through AnalyticsTracker with one attachment_type property.
 */
package analytics

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import org.json.JSONObject

/** Question-screen analytics: tracks [eventName], telling file attachments from media. */
object AnalyticsConstants {

    @JvmStatic
    fun trackEvent(eventName: AnalyticsEvent, isFileAttachment: Boolean = false) {
        val properties = JSONObject()
        // A call that leaves out the flag reports "media".
        properties.put("attachment_type", if (isFileAttachment) "file" else "media")
        AnalyticsTracker.trackEvent(eventName, properties)
    }
}
