package analytics.events

import app.awards.UiUtils
import app.context.BaseApplication
import kotlinx.coroutines.a0_2
import app.viewmodel4.LaunchpadSubjects
import org.json.JSONObject
import prefs.PrefsHolder

/**
 * Super properties are set again on every call before tracking, so any change to the org, timezone
 * or language values applies to the next event.
 */
object AnalyticsTracker {
    /** The tracker, for callers that reach it as an instance. */
    @JvmStatic
    fun getInstance(): AnalyticsTracker = this

    @JvmStatic
    fun clearSession() {
    BaseApplication.getInstance().mixpanelApi.clearSuperProperties()
    val launchpadSubjects = LaunchpadSubjects(BaseApplication.getInstance())
    if (launchpadSubjects.editor != null) {
      launchpadSubjects.editor!!.clear().apply()
    }
    val editor = PrefsHolder.prefs.edit()
    // Stored as an empty string rather than removed, so later reads of this key get "" and not a
    // missing value.
    editor.putString("releaseVersion",
        "")
    editor.apply()
    // reset() runs last, after local state is cleared.
    BaseApplication.getInstance().mixpanelApi!!.reset()
  }
    /** [trackEvent] under the name the search screens call it by. */
    @JvmStatic
    fun track(event: AnalyticsEvent, properties: JSONObject) = trackEvent(event, properties)

    @JvmStatic
    fun trackEvent(eventName: AnalyticsEvent?, arguments: JSONObject) {
        // Without an event nothing is sent.
        eventName ?: return
        BaseApplication.getInstance().mixpanelApi.registerSuperProperties(JSONObject().put("project", "salesforce"))
        BaseApplication.getInstance().mixpanelApi.registerSuperProperties(JSONObject().put("app_backend", "salesforce"))
        BaseApplication.getInstance().mixpanelApi.registerSuperProperties(JSONObject().put("org_id", a0_2.K()))
        BaseApplication.getInstance().mixpanelApi.registerSuperProperties(JSONObject().put("org_name", a0_2.L()))

        if (UiUtils.hasValue(PrefsHolder.getProfileTimezone())) {
            BaseApplication.getInstance().mixpanelApi.registerSuperProperties(JSONObject().put("profile_timezone", PrefsHolder.getProfileTimezone()))
        }
        if (UiUtils.hasValue(LaunchpadSubjects(BaseApplication.getInstance()).language())){
            BaseApplication.getInstance().mixpanelApi.registerSuperProperties(JSONObject().put("profile_language", LaunchpadSubjects(BaseApplication.getInstance()).language()))
        }

        // The flag key and user_id below are the same K() + d0() concatenation; change both
        // together.
        if (UiUtils.hasValue(a0_2.d0())) {
            BaseApplication.getInstance().mixpanelApi.identify(a0_2.K() + a0_2.d0(), true)
        }
        var props = JSONObject()
        props.apply {
            if (UiUtils.hasValue(PrefsHolder.getWebReleaseVersion())) {
                put("web_release_version", PrefsHolder.getWebReleaseVersion())
            }
            if (UiUtils.hasValue(a0_2.d0())) {
                put("user_id", a0_2.K() + a0_2.d0())
            }
        }
        BaseApplication.getInstance().mixpanelApi.people.set(props)
        BaseApplication.getInstance().mixpanelApi.track(eventName!!.name,arguments)
        // flush() is called after every event.
        BaseApplication.getInstance().mixpanelApi.flush()
    }

    /** Item type that tile analytics report for a content type: blog posts as "blog_post", others in lower case. */
    @JvmStatic
    fun mapContentType(contentType: String): String =
        if (contentType.equals("BlogPost", ignoreCase = true) || contentType.equals("blog_post", ignoreCase = true)) "blog_post"
        else contentType.lowercase(java.util.Locale.ROOT)

    /** Tile name reported for a tile's source; a missing source is reported as "". */
    @JvmStatic
    fun mapSource(source: String?): String = source ?: ""

    /** A tile click: [page] is "fix" or "dynamic", [feature] the item type, [tileName] the tile. */
    @JvmStatic
    fun track(contentId: String, page: String, feature: String, tileName: String, siteId: String?) =
        network2.AnalyticsTag.logTileClick(contentId, page, feature, tileName, siteId)

    @JvmStatic
    fun trackClick(contentId: String, page: String, feature: String, tileName: String, siteId: String?) =
        track(contentId, page, feature, tileName, siteId)
}
