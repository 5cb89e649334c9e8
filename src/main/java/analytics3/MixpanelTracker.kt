/*
 * Sends one newsletter-click event through the application's Mixpanel instance.
 * trackNewsletterClick first registers super properties, which Mixpanel attaches to this event and
 * later ones. It then sets the distinct identity and a people profile, tracks the event and
 * flushes, so the event is sent without waiting for a batch.
 */
package analytics3

import analytics.events.AnalyticsEvent
import app.context.BaseApplication
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.a0_2
import app.viewmodel4.LaunchpadSubjects
import logging.Logger
import okio.v
import org.json.JSONObject
import prefs.PrefsHolder

class MixpanelTracker {
    val mixpanel: MixpanelAPI

    companion object {
        @Volatile
        var instance: MixpanelTracker? = null

    }

    init {
        mixpanel = BaseApplication.getInstance().mixPanel
    }

    /**
     * Values depend on launchCount. With launchCount 1, platform is "SF" and both project and
     * app_backend are "salesforce". With any other count, say 3, platform is "AWS" and both super
     * properties are the integer 2.
     */
    fun trackNewsletterClick() {
        val properties = JSONObject()
        try {
            properties.put(
                "platform",
                if (BaseApplication.getInstance()
                        .launchCount == 1
                ) "SF" else "AWS"
            )
        } catch (e: Exception) {
            // A failed put is printed and logged, and the event is still tracked with whatever
            // properties were already set.
            e.printStackTrace()
            Logger.logException(e)
        }
        val eventName: String = AnalyticsEvent.newsletterClicks.name
        mixpanel.registerSuperProperties(JSONObject().put("project", if (BaseApplication.getInstance().launchCount == 1) "salesforce" else 2))
        mixpanel.registerSuperProperties(JSONObject().put("app_backend", if (BaseApplication.getInstance().launchCount != 1) 2 else "salesforce"))
        mixpanel.registerSuperProperties(JSONObject().put("org_id", a0_2.K()))
        mixpanel.registerSuperProperties(JSONObject().put("org_name", a0_2.L()))
        if (v.J(PrefsHolder.profileTimezone())) mixpanel.registerSuperProperties(JSONObject().put("profile_timezone", PrefsHolder.profileTimezone()))
        if (v.J(
                LaunchpadSubjects(
                    BaseApplication.getInstance()
                ).language()
            )
        ) mixpanel.registerSuperProperties(JSONObject().put("profile_language", LaunchpadSubjects(BaseApplication.getInstance()).language()))
        // The identify id and the people "user_id" below are the same string, a0_2.K() followed by
        // a0_2.d0(), and both depend on the same v.J(a0_2.d0()) check.
        if (v.J(a0_2.d0())) mixpanel.identify(
            a0_2.K() + a0_2.d0(),
            true
        )
        val deviceProp = JSONObject()
        if (v.J(PrefsHolder.webReleaseVersion())) deviceProp.put(
            "web_release_version",
            PrefsHolder.webReleaseVersion()
        )
        if (v.J(a0_2.d0())) deviceProp.put(
            "user_id",
            a0_2.K() + a0_2.d0()
        )
        mixpanel.people.set(deviceProp)
        // The event is sent only after the super properties, identity and people properties above.
        mixpanel.track(eventName, properties)
        mixpanel.flush()
    }

}
