/*
 * Pushes a fetched AppConfig or UserDetails into static setters, AppFeatureFlags, PrefsHolder
 * preferences and AppGlobals. Both companion methods return at once on null input and never read
 * their session argument. applyAppConfig also posts CountHolder events on the EventBus, saves
 * enterprise searches, updates the deploy environment and resets SchedulerHolder.retryPolicy when
 * a harness key is present. applyUserDetails is called by UserDetailsFlow only when both its flags
 * are set and the fetched state is a SearchRefreshEvent.
 */
package app.sync2

import app.api.ContentActions
import app.awards.UiUtils
import app.bootstrap.AppHelper
import appconfig.AppConfig
import app.context.BaseApplication
import app.util.CommonUtils
import app.evaluation.SchedulerHolder
import eventbus.EventBus
import app.events3.CountHolder
import features.AppFeatureFlags
import globals.AppGlobals
import app.prefs.PrefsHolder
import app.repository.BaseApiRepository
import app.callbacks2.SyncServerOperations
import app.user.UserDetails
import app.zeus.db.AnalyticsTracker
import com.google.gson.internal.e_2
import kotlinx.coroutines.a0_2
import okio.v

/**
 * Applies fetched AppConfig and UserDetails to the current-user store,
 * global feature flags and app-level state.
 */
class AppSessionSync : BaseApiRepository() {

    companion object {
        @JvmStatic
        fun applyAppConfig(session: AppSessionSync?, config: AppConfig?) {
            // A null config leaves every flag, preference and global unchanged.
            val appConfig = config ?: return
            // The current-user store's setters are static; its accessor r() is still invoked before them.
            val currentUser = e_2.r()
            AppFeatureFlags.getInstance().let { flags ->
                e_2.T0(false)
                e_2.p0(appConfig.packageVersion)
                e_2.l1(appConfig.isMaintenanceModeEnabled)
                e_2.o1(appConfig.isSegmentationInProgress)
                e_2.m1(appConfig.isSegmentsEnabled)
                e_2.r0(appConfig.branding.values?.general?.primaryColor)
                currentUser.C0(appConfig.branding.values?.general?.primaryColor)
                a0_2.l0(appConfig.branding?.values?.general?.primaryDarkModeColor)
                e_2.j1(appConfig.isFeedEnabled)
                e_2.X0(appConfig.isMobileAppAdditionalSecurityEnabled)
                flags.setCrmEnabled(appConfig.isCRMEnabled)
                AppFeatureFlags.setFileUploadAllowed(appConfig.allowFileUpload)
                e_2.X0(appConfig.isMobileAppAdditionalSecurityEnabled)
                flags.setHasFeedbackRecipients(
                    !appConfig.feedbackRecipients.isNullOrEmpty()
                )
                flags.setLaunchpadEnabled(appConfig.launchpadEnabled)

                PrefsHolder.setAutomatedTranslation(appConfig.isAutomatedTranslationEnabled)
                flags.setEmailProductResearch(appConfig.isEmailProductResearch)
                // segmentID is stored only when v.H accepts it; otherwise an empty string is
                // stored in its place.
                e_2.b1(
                    if (v.H(appConfig.segmentID)) appConfig.segmentID else ""
                )
                e_2.r()
                e_2.k1(appConfig.isHomeCarouselEnabled)
                // e_2.Z() is compared with the config flag just after e_2.k1 was given that flag;
                // a CountHolder with count 101 is posted only when they differ.
                if (e_2.Z() != appConfig.isHomeCarouselEnabled) {
                    CountHolder().apply { count = 101 }.let { EventBus.getInstance().post(it) }
                }
                e_2.r()
                e_2.n1(appConfig.isSiteCarouselEnabled)
                // Same check for the site carousel, posting count 102 when e_2.d0() differs from
                // the config flag.
                if (e_2.d0() != appConfig.isSiteCarouselEnabled) {
                    CountHolder().apply { count = 102 }.let { EventBus.getInstance().post(it) }
                }

                // When addOns is null, the three add-on flags keep their earlier values rather
                // than being cleared; each flag tests for its exact string in the list.
                appConfig.addOns?.let { addOns ->
                    e_2.r()
                    e_2.l0(addOns.contains("recognition"))
                    flags.setVideoEnabled(addOns.contains("video"))
                    PrefsHolder.setSentimentAiEnabled(addOns.contains("sentiment_ai"))
                }

                // The preference key is "isNewTipTapEnabled", spelled differently from the config
                // property it stores.
                PrefsHolder.appPreferences.edit().let { editor ->
                    editor.putBoolean("isNewTipTapEnabled", appConfig.isNewTiptapEnabled)
                    editor.apply()
                }

                SyncServerOperations.saveEnterpriseSearches(null, appConfig.enterpriseSearchList)

                val deployEnv = appConfig.deploy_env
                // An update happens when no deploy env is stored yet, when the current one is
                // blank, or when it differs from the config's. Example: current "prod" and config
                // "prod" gives no update; current "prod" and config null gives an update.
                val shouldUpdate =
                    AppGlobals.deployEnv == null ||
                    (!UiUtils.isNotBlankValue(AppGlobals.currentDeployEnv()) ||
                     AppGlobals.currentDeployEnv() != deployEnv)
                if (shouldUpdate) {
                    // A null deploy_env is stored as an empty string, but the analytics property
                    // receives the raw null, and only when logging is enabled.
                    AppGlobals.deployEnv = deployEnv ?: ""
                    if (PrefsHolder.isLoggingEnabled()) {
                        AnalyticsTracker.getInstance().setStringProperty("deploy_env", deployEnv)
                    }
                }
                appConfig.harnessKey?.let { harnessKey ->
                    a0_2.n0(harnessKey)
                    SchedulerHolder.retryPolicy.reset()
                }
            }
        }

        @JvmStatic
        fun applyUserDetails(session: AppSessionSync, userDetails: UserDetails?) {
            // A null userDetails changes nothing.
            val user = userDetails ?: return

            e_2.r()
            e_2.q0(user.uid)
            e_2.r()
            e_2.s0(user.userName)

            // Dashes become underscores, so "en-US" is applied as "en_US"; an empty locale is
            // skipped.
            user.locale?.let { locale ->
                if (locale != "") {
                    AppHelper.setLocale(BaseApplication.instance, locale.replace("-", "_"))
                }
            }
            // Each timezone field is written only when present, so a missing value keeps the
            // stored one.
            if (CommonUtils.isNonEmptyString(user.timezoneIso)) {
                e_2.r()
                e_2.f1(user.timezoneIso)
            }
            if (CommonUtils.isNonEmptyString(user.timezoneName)) {
                e_2.r()
                e_2.g1(user.timezoneName)
            }
            user.timezoneOffset?.let {
                e_2.r()
                e_2.F0(it.toLong())
            }

            e_2.r()
            e_2.N0(user.isAppManager)
            e_2.r()
            e_2.n0(user.profileImageUrlOriginal)

            AppFeatureFlags.getInstance().let { flags ->
                flags.setConnectedGoogleDriveAccount(user.isHasConnectedGoogleDriveAccount)
                flags.setConnectedBoxAccount(user.isHasConnectedBoxAccount)
                flags.setOneDriveConnected(user.isHasConnectedOneDriveAccount)
            }
            PrefsHolder.setSharepointConnected(user.isHasConnectedSharepointAccount)

            // Feed sort and filter are assigned to AppGlobals before
            // ContentActions.loadInitialData() is called.
            AppGlobals.feedSort = user.feedSort
            AppGlobals.feedFilter = user.feedFilter
            ContentActions.getInstance().loadInitialData()

            e_2.K0(user.hasConnectedLinkedInAccount)
            e_2.r()
            e_2.i1(user.hasConnectedTwitterAccount)
        }
    }

}
