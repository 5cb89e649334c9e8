package analytics.events

import app.awards.UiUtils
import app.context.BaseApplication
import kotlinx.coroutines.a0_2
import launchpad.LaunchpadSubjects
import org.json.JSONObject
import prefs.PrefsHolder

/**
 * Super properties are set again on every call before tracking, so any change to the org, timezone
 * or language values applies to the next event.
 */
object AnalyticsTracker {
    @JvmStatic
    fun clearSession() {
    val persistence = BaseApplication.getInstance().mixpanelApi.persistence
    // The persistence fields are replaced and r() is called under the same lock, persistence.g.
    synchronized(persistence.g) {
      persistence.f = JSONObject()
      persistence.r()
    }
    val launchpadSubjects = LaunchpadSubjects(BaseApplication.getInstance())
    if (launchpadSubjects.prefs != null) {
      launchpadSubjects.prefs!!.clear().apply()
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
    @JvmStatic
    fun trackEvent(eventName: AnalyticsEvent, arguments: JSONObject) {
        BaseApplication.getInstance().mixpanelApi.addSuperProperty("salesforce","project")
        BaseApplication.getInstance().mixpanelApi.addSuperProperty("salesforce","app_backend")
        BaseApplication.getInstance().mixpanelApi.addSuperProperty(a0_2.K(),"org_id")
        BaseApplication.getInstance().mixpanelApi.addSuperProperty(a0_2.L(),"org_name")

        if (UiUtils.hasValue(PrefsHolder.getProfileTimezone())) {
            BaseApplication.getInstance().mixpanelApi.addSuperProperty(PrefsHolder.getProfileTimezone(), "profile_timezone")
        }
        if (UiUtils.hasValue(LaunchpadSubjects(BaseApplication.getInstance()).language)){
            BaseApplication.getInstance().mixpanelApi.addSuperProperty(LaunchpadSubjects(BaseApplication.getInstance()).language,"profile_language")
        }

        // The flag key and user_id below are the same K() + d0() concatenation; change both
        // together.
        if (UiUtils.hasValue(a0_2.d0())) {
            BaseApplication.getInstance().mixpanelApi.addSuperFlag(a0_2.K() + a0_2.d0(), true)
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
        BaseApplication.getInstance().mixpanelApi.setPeopleProperties(props)
        BaseApplication.getInstance().mixpanelApi.track(eventName.name,arguments)
        // flush() is called after every event.
        BaseApplication.getInstance().mixpanelApi.flush()
    }
}
