/*
 * Copies the settings from a login response into several stores: setters reached through e_2.r()
 * and a0_2, the "NextPageTokenPopular" shared preferences, AppFeatureFlags, PrefsHolder and the
 * AppGlobals fields. When a stored carousel flag differs from the new one, an AutoUpdateEvent
 * (type 101 or 102) is posted on EventBus. After storing, it sends a login-status event, logs
 * analytics and initialises TensorHolder on the main thread. It then drives the view model through
 * reset and login, and starts user-detail loading in a background coroutine that it does not wait
 * for. Startup tasks and add-on flags come last. Because it suspends, it must be called from a
 * coroutine.
 */
package app.login

import app.analytics.AnalyticsLogger
import android.os.Bundle
import androidx.fragment.app.q_2
import app.api.ContentActions
import app.context.BaseApplication
import autoupdate.AutoUpdateEvent
import bridge.ListUtils
import com.google.gson.internal.e_2
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity
import app.util.CommonUtils
import eventbus.EventBus
import events.AppEvent
import features.AppFeatureFlags
import globals.AppGlobals
import jobs.JobFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import okio.v
import org.json.JSONObject
import app.prefs.PrefsHolder
import app.evaluation.SchedulerHolder
import appconfig.AppConfig
import startup.StartupTasks
import storage.PrefWriter
import app.zeus.db.AnalyticsTracker

// Stores the branding and configuration returned by the login call, then finishes the login flow.
internal suspend fun ZeusLoginActivity.applySettings(
    brandingValues: AppConfig.Values?,
    config: AppConfig,
) {
    // This call runs before the null check below, so it happens whether or not branding values
    // were supplied.
    e_2.r().T0(false)
    // A null brandingValues skips only the branding and logo below; the rest of the config is
    // still stored and the login flow still finishes.
    if (brandingValues != null) {
    e_2.r().r0(brandingValues.general?.primaryColor)
    e_2.r().C0(brandingValues.general?.primaryColor)
    e_2.r().L0(brandingValues.header?.backgroundColor)
    a0_2.x0(brandingValues.general?.primaryLinkColor)
    a0_2.w0(brandingValues.general?.primaryDarkModeLinkColor)
    e_2.r().M0(brandingValues.header?.preset)
    a0_2.l0(brandingValues.general?.primaryDarkModeColor)
    // Both the logo image and a non-empty URL are required. A logo with an empty imageUrl loads
    // nothing, and the earlier logo stays as it was.
    if (brandingValues.logo?.logoImage != null && CommonUtils.isNonEmptyString(brandingValues.logo?.logoImage?.imageUrl)) {
        brandingValues.logo?.logoImage?.imageUrl?.let {
            loginViewModel().loadLogoImage(it)
        }
    }
    }
    AppFeatureFlags.getInstance().setLaunchpadEnabled(config.launchpadEnabled)
    PrefsHolder.setAutomatedTranslation(config.isAutomatedTranslationEnabled)
    e_2.r().J0(config.feedPlaceholder)
    //Save Feed Enable Status
    e_2.r().j1(config.isFeedEnabled)
    //Save Feed Mode
    e_2.r().I0(config.feedMode)
    //Save Header Carousel Enable status
    if (e_2.Z() != config.isHomeCarouselEnabled) {
        e_2.r().k1(config.isHomeCarouselEnabled)
        val homeCarouselEvent = AutoUpdateEvent()
        homeCarouselEvent.type = 101
        EventBus.getInstance().post(homeCarouselEvent)
    } else {
        e_2.r().k1(config.isHomeCarouselEnabled)
    }
    //Save isEventOn Status
    val eventOnEditor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
    eventOnEditor.putBoolean("isEventOn", config.isEventOn)
    eventOnEditor.apply()
    //Save isPageOn Status
    val pageOnEditor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
    pageOnEditor.putBoolean("isPageOn", config.isPageOn)
    pageOnEditor.apply()
    //Save isAlbumOn Status
    val albumOnEditor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
    albumOnEditor.putBoolean("isAlbumOn", config.isAlbumOn)
    albumOnEditor.apply()
    //Save isBlogOn Status
    val blogOnEditor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
    // isBlogOn is written as false whatever the config holds.
    blogOnEditor.putBoolean("isBlogOn", false)
    blogOnEditor.apply()
    //Save isStreetDisplayOn Status
    PrefWriter.putBoolean(BaseApplication.instance, "NextPageTokenPopular", 0, "isStreetDisplayOn", config.isStreetDisplayOn)
    //Save app title to global variable
    if (CommonUtils.isNonEmptyString(config.appName)) {
        val newAppName = config.appName
        if (CommonUtils.isNonEmptyString(newAppName)) {
            // The comparison below uses the escaped form, so the stored global and the analytics
            // property hold the escaped text.
            val appName = CommonUtils.toggleSingleQuoteEscape(newAppName)
            if (!CommonUtils.isNonEmptyString(AppGlobals.appName) || !AppGlobals.appName.equals(
                    appName
                )
            ) {
                AppGlobals.appName = appName
                // The analytics user property is only set when e_2.P() returns true. The global is
                // updated either way.
                if (e_2.P()) {
                    AnalyticsTracker.getInstance().setUserProperty("appName", appName)
                }
            }
        }
    }
    //Save SiteCarousel Enable status
    if (e_2.d0() != config.isSiteCarouselEnabled) {
        e_2.r().n1(config.isSiteCarouselEnabled)
        val siteCarouselEvent = AutoUpdateEvent()
        siteCarouselEvent.type = 102
        EventBus.getInstance().post(siteCarouselEvent)
    } else {
        e_2.r().n1(config.isSiteCarouselEnabled)
    }
    //Save listing load size
    if (config.listingLoadSize == 0) {
        e_2.r().m0(16)
    } else {
        e_2.r().m0(config.listingLoadSize)
    }
    //Save maintenance mode status
    e_2.r().l1(config.isMaintenanceModeEnabled)
    //Save department
    e_2.r().S0(config.department)
    //Save mobile app additional security enabled
    e_2.r().X0(config.isMobileAppAdditionalSecurityEnabled)
    //Save segmentationInProgress flag
    e_2.r().o1(config.isSegmentationInProgress)
    //Save segmentsEnabled flag
    e_2.r().m1(config.isSegmentsEnabled)
    //Save sharepointfullsearchenabled flag
    val sharePointEditor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
    sharePointEditor.putBoolean("sharePointFullSearchEnabled", config.isSharePointFullSearchEnabled)
    sharePointEditor.apply()

    // Google Drive integration
    AppFeatureFlags.getInstance().setConnectedGoogleDriveAccount(config.hasConnectedGoogleDriveAccount)

    val releaseVersionEditor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
    releaseVersionEditor.putString("releaseVersion", config.releaseVersion)
    releaseVersionEditor.apply()
    //Save Socail campaigns settings to current user
    val socialCampaignsSettings = config.socialCampaignsSettings
    // A null map stores all three integrations as false. A map missing any one of the three keys
    // writes nothing, so earlier values remain. Each present value must be a non-null Boolean, or
    // the cast throws and the rest of this function does not run.
    if (socialCampaignsSettings != null) {
        if (socialCampaignsSettings.containsKey("facebookIntegrationEnabled") &&
            socialCampaignsSettings.containsKey("linkedinIntegrationEnabled") &&
            socialCampaignsSettings.containsKey("twitterIntegrationEnabled")
        ) {
            e_2.r().P0(
                socialCampaignsSettings["facebookIntegrationEnabled"] as Boolean,
                socialCampaignsSettings["linkedinIntegrationEnabled"] as Boolean,
                socialCampaignsSettings["twitterIntegrationEnabled"] as Boolean
            )
        }
    } else {
        e_2.r().P0(false, false, false)
    }

    // These flags are stored under the lowercase keys here and again under camel-case keys further
    // down, with the same values.
    val sysAdminEditor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
    sysAdminEditor.putBoolean("systemadmin", config.isSysAdmin)
    sysAdminEditor.apply()
    val unlistedManagerEditor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
    unlistedManagerEditor.putBoolean("unlistedmanager", config.isUnlistedManager)
    unlistedManagerEditor.apply()
    e_2.r().G0(config.expertiseControlledByManager)
    //Save hasFeedbackRecipient flag
    AppFeatureFlags.getInstance().setHasFeedbackRecipients(config.feedbackRecipients?.isNotEmpty() == true)
    //Save emailproductresearch flag
    AppFeatureFlags.getInstance().setEmailProductResearch(config.isEmailProductResearch)

    // Save hasConnectedDropboxAccount flag
    AppFeatureFlags.getInstance().setConnectedDropboxAccount(config.hasConnectedDropboxAccount)

    PrefsHolder.setSharepointEnabled(config.isSharepointEnabled)

    AppFeatureFlags.getInstance().setCrmEnabled(config.isCRMEnabled)

    //Save isAllowFileUpload flag
    AppFeatureFlags.getInstance().setAllowFileUpload(config.allowFileUpload)

    // Save People count from login call
    q_2.z(BaseApplication.instance, "NextPageTokenPopular", 0, "PeopleCount", config.peopleCount)

    //Save notification count from login call
    e_2.o0(config.notificationCount)

    // Save systemadmin and unlisted flag
    val isSysAdminEditor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
    isSysAdminEditor.putBoolean("isSysAdmin", config.isSysAdmin)
    isSysAdminEditor.apply()
    val isUnlistedManagerEditor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
    isUnlistedManagerEditor.putBoolean("isUnlistedManager", config.isUnlistedManager)
    isUnlistedManagerEditor.apply()

    //Save current user package version
    e_2.r().p0(config.packageVersion)

    //Save alert background and text color
    e_2.r().t0(config.alertBackgroundColor)
    e_2.r().v0(config.alertTextColor)
    //current user segment id
    if (config.segmentID != null && config.segmentID!!.length > 0) {
        e_2.r().b1(config.segmentID)
    } else {
        e_2.r().b1("")
    }
    e_2.r().Z0(config.segmentAttributeValue)
    e_2.r().H0(config.socialCampaignsFacebookAppId)
    e_2.r().a1(config.segmentColumnName)

    val peopleCategoryPluralStr = "peopleCategoryNamePlural"
    // Inside this guard, the plural label replaces the global only when it is non-empty and
    // differs. The analytics property follows only such a change and only when e_2.P() is true.
    if (v.J(config.customLabel?.peopleCategoryPlural)) {
        val peopleCategoryPlural = config.customLabel?.peopleCategoryPlural

        var customPluralValueChanged = false

        if (CommonUtils.isNonEmptyString(peopleCategoryPlural)) {
            if (!CommonUtils.isNonEmptyString(AppGlobals.peopleCategoryPlural) || !AppGlobals.peopleCategoryPlural.equals(
                    peopleCategoryPlural
                )
            ) {
                AppGlobals.peopleCategoryPlural = peopleCategoryPlural
                customPluralValueChanged = true
            }
        }

        if (customPluralValueChanged && e_2.P()) {
            AnalyticsTracker.getInstance().setUserProperty(
                peopleCategoryPluralStr,
                peopleCategoryPlural
            )
        }
    }
    val peopleCategorySingularStr = "peopleCategoryNameSingular"
    if (v.J(config.customLabel?.peopleCategorySingular)) {
        val peopleCategorySingular = config.customLabel?.peopleCategorySingular

        var customSingularValueChanged = false
        // Unlike the plural block, this does not check that the new value is non-empty. The global
        // is overwritten whenever it is empty or different.
        if (!CommonUtils.isNonEmptyString(AppGlobals.peopleCategorySingular) || !AppGlobals.peopleCategorySingular.equals(
                peopleCategorySingular
            )
        ) {
            AppGlobals.peopleCategorySingular = peopleCategorySingular
            customSingularValueChanged = true
        }
        if (customSingularValueChanged && e_2.P()) {
            AnalyticsTracker.getInstance().setUserProperty(
                peopleCategorySingularStr,
                peopleCategorySingular
            )
        }
    }
    PrefsHolder.setMicrosoftTeamsEnabled(config.microsoftTeamsEnabled)
    //set Recognition in site flag based on current user ready status
    PrefsHolder.setRecognitionUserReady(config.isRecognitionUserReady)
    Integer.parseInt("500")
    val loginStatus = AppEvent.loginStatus
    // The login-status payload sent here is fixed: status "NO" and an empty email.
    val loginStatusJson = JSONObject().apply {
        put("status", "NO")
        put("email", "")
    }
    ListUtils.sendEvent(loginStatus, loginStatusJson)
    AnalyticsLogger.setUserProperties()
    // The bundle carries a single "user_id" entry taken from e_2.h0() for the logged login event.
    val params = Bundle()
    params.putString("user_id", e_2.h0())
    BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_LOGIN"), params)
    Logger.flush()
    val harnessKey = config.harnessKey
    // Without a harness key, neither the a0_2 setter nor the retry-policy reset runs.
    if (harnessKey != null) {
        a0_2.n0(harnessKey)
        SchedulerHolder.retryPolicy.reset()
    }

    // The function suspends until TensorHolder.initialize returns on the main thread, so the
    // view-model calls below always follow it.
    withContext(Dispatchers.Main) {
        TensorHolder.initialize(this@applySettings)
    }
    // reset() is called before login() on the same view model, which is the order the later
    // user-detail request follows.
    loginViewModel().reset()
    loginViewModel().login()
    // The scope pairs Dispatchers.Main with a job from JobFactory, but launch overrides the
    // dispatcher with IO. The coroutine is not joined, so the rest of this function carries on
    // while the user-detail request runs.
    Logger.createScope(Dispatchers.Main + JobFactory.create()).launch(Dispatchers.IO) {
        loginViewModel().findUserDetail()
            .findItem {
                loginViewModel().authenticationAck()
                FlashBus.dispatch(NotificationAction.ServerAfterApplicationUpdate())
                ContentActions.getInstance().loadMentions()
            }
    }

    // Startup tasks run right after launching the background coroutine, without waiting for the
    // user-detail request to finish.
    StartupTasks.getInstance().execute()

    // A null add-on list writes neither flag, so earlier values remain. A list of ["video"] passes
    // false to l0 and enables video.
    config.addOns?.let { addons ->
        e_2.r().l0(addons.contains("recognition"))
        AppFeatureFlags.getInstance().setVideoEnabled(addons.contains("video"))
    }

}
