package analytics.events

import org.json.JSONObject

/** Logs a content screen's event with the content's site, id and type, and where it was opened from. */
class ContentEventTracker {
    fun trackEvent(event: AnalyticsEvent, siteId: String?, contentId: String?, contentType: String?, referralSource: String?) {
        val props = JSONObject()
        props.put("site_id", siteId)
        props.put("content_id", contentId)
        props.put("content_type", contentType)
        props.put("content_referral_source", referralSource ?: "others")
        AnalyticsTracker.trackEvent(event, props)
    }
}
