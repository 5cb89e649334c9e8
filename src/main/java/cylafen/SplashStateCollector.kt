/*
 * Reacts to splash-screen flow values for SplashActivity, and the mode fixed at construction picks
 * the branch: the config flow collector uses mode 0, the secondary flow collector mode 1 and the
 * menu flow collector mode 2. Mode 0 only schedules a delayed switch on the logo view. Mode 1
 * sends errors to handleLaunch and copies an OrgInfo payload into AppPreferences,
 * WebViewFactoryAdapter, PrefsHolder and a0_2, then refreshes the view model. Mode 2 does the same
 * with an AppConfig carried in a FeedState, writing to e_2, a0_2, AppFeatureFlags, PrefsHolder and
 * AppGlobals. Both payload paths end by calling getBasicOrgInfoAtStartUp.
 */
package cylafen

import app.zeus.db.AnalyticsTracker
import appconfig.AppConfig
import app.context.BaseApplication
import app.bootstrap.AppHelper
import com.google.gson.internal.e_2
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.sfcore.model.base.BaseResponse as ZeusBaseResponse
import app.controllers.WebViewFactoryAdapter
import app.dispatch3.SwitchRunnable
import features.AppFeatureFlags
import globals.AppGlobals
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.flow.FlowCollector
import app.util.ListUtils
import okio.v
import orginfo.OrgInfo
import app.config2.AppPreferences
import results.ApiResult
import results.AppInstalledEvent
import results.ErrorResult
import results.SplashEventIdle
import app.evaluation.SchedulerHolder
import states.Error
import states.FeedState
import states.SearchRefreshEvent
import app.prefs.PrefsHolder
import app.awards.UiUtils as StringChecks
import app.callbacks2.SyncServerOperations
import app.tasks.Utils

// mode 0 and 1 handle the splash view model's flows, any other mode the login flow
class SplashStateCollector(
    val activity: SplashActivity,
    val mode: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (mode) {
            // A value that is not an ApiResult throws ClassCastException here, and the exception
            // propagates out of collect in the coroutine that started it.
            0, 1 -> handleEvent(value as ApiResult)
            else -> {
                // The cast fails in the same way for anything that is not a FeedState. Subtypes
                // other than Error and SearchRefreshEvent pass through with no effect.
                val event = value as FeedState<*>
                if (event is Error<*>) {
                    activity.handleLaunch()
                } else if (event is SearchRefreshEvent<*>) {
                    // Both casts are nullable. Null data or a null result returns before any
                    // setting is written, and a non-null value of another type throws.
                    val config = (event.data as ZeusBaseResponse<*>?)?.result as AppConfig?
                    if (config == null) return
                    val user = e_2.r()
                    val flags = AppFeatureFlags.getInstance()
                    e_2.T0(false)
                    e_2.p0(config.packageVersion)
                    e_2.l1(config.isMaintenanceModeEnabled)
                    e_2.o1(config.isSegmentationInProgress)
                    e_2.m1(config.isSegmentsEnabled)
                    // Each color lookup is null-safe, so a missing values or general still makes
                    // the setter call, with null as the argument.
                    e_2.r0(config.branding.values?.general?.primaryColor)
                    user.C0(config.branding.values?.general?.primaryColor)
                    a0_2.x0(config.branding.values?.general?.primaryLinkColor)
                    a0_2.w0(config.branding.values?.general?.primaryDarkModeLinkColor)
                    a0_2.l0(config.branding.values?.general?.primaryDarkModeColor)
                    e_2.j1(config.isFeedEnabled)
                    e_2.X0(config.isMobileAppAdditionalSecurityEnabled)
                    flags.setConnectedBoxAccount(config.hasConnectedBoxAccount)
                    flags.setConnectedDropboxAccount(config.hasConnectedDropboxAccount)
                    flags.setConnectedGoogleDriveAccount(config.hasConnectedGoogleDriveAccount)
                    PrefsHolder.setSharepointEnabled(config.isSharepointEnabled)
                    flags.setOneDriveConnected(config.hasConnectedOneDriveAccount)
                    flags.setCrmEnabled(config.isCRMEnabled)
                    AppFeatureFlags.setFileUploadAllowed(config.allowFileUpload)
                    e_2.X0(config.isMobileAppAdditionalSecurityEnabled)
                    // A null list and an empty list both give false. A list with one recipient
                    // gives true.
                    flags.setHasFeedbackRecipients(
                        config.feedbackRecipients?.isNotEmpty() ?: false
                    )
                    flags.setLaunchpadEnabled(config.launchpadEnabled)
                    PrefsHolder.setAutomatedTranslation(config.isAutomatedTranslationEnabled)
                    flags.setEmailProductResearch(config.isEmailProductResearch)
                    // When v.H rejects segmentID, the empty string overwrites any segment id
                    // stored earlier.
                    if (v.H(config.segmentID)) {
                        e_2.b1(config.segmentID)
                    } else {
                        e_2.b1("")
                    }
                    // When addOns is null, the recognition, video and listener-suite settings keep
                    // their earlier values. A non-null list that lacks an entry sets that setting
                    // to false.
                    val addOns = config.addOns
                    if (addOns != null) {
                        e_2.l0(addOns.contains("recognition"))
                        flags.setVideoEnabled(addOns.contains("video"))
                        PrefsHolder.setListenerSuiteEnabled(config.addOns?.contains("sentiment_ai") == true)
                    }
                    val isNewTipTapEnabled = config.isNewTiptapEnabled
                    // This flag goes straight into PrefsHolder.prefs under the literal key
                    // "isNewTipTapEnabled", so any reader must use that exact key.
                    val editor = PrefsHolder.prefs.edit()
                    editor.putBoolean("isNewTipTapEnabled", isNewTipTapEnabled)
                    editor.apply()
                    PrefsHolder.setMicrosoftTeamsEnabled(config.microsoftTeamsEnabled)
                    PrefsHolder.setRecognitionUserReady(config.isRecognitionUserReady)
                    // Passes null as the first argument, while the AppInstalledEvent path passes
                    // config.enterpriseSearch.
                    SyncServerOperations.saveEnterpriseSearches(null, config.enterpriseSearchList)
                    val deployEnv = config.deploy_env
                    // only store the environment when it is unset, blank or changed
                    if (AppGlobals.deployEnv == null || !StringChecks.isPresent(
                            AppGlobals.getDeployEnv()
                        ) || AppGlobals.getDeployEnv() != deployEnv
                    ) {
                        // For example, a stored "prod" and an incoming "prod" skip this block,
                        // while an incoming "stage" is stored and tracked. A null deploy_env is
                        // stored as an empty string, but the tracker below still receives the
                        // null.
                        AppGlobals.deployEnv = deployEnv ?: ""
                        if (PrefsHolder.isTrackingEnabled()) {
                            AnalyticsTracker.getInstance().setUserProperty("deploy_env", deployEnv)
                        }
                    }
                    // Runs only for a non-null key. The key is handed to a0_2.n0 before the retry
                    // policy is reset.
                    config.harnessKey?.let {
                        a0_2.n0(it)
                        SchedulerHolder.retryPolicy.reset()
                    }
                    // Reached only after a non-null AppConfig has been fully applied. The early
                    // return above skips this call.
                    activity.getBasicOrgInfoAtStartUp()
                }
            }
        }
    }
    /**
     * The event is nullable. In mode 0 only a null check and an idle check apply, and emit sends
     * only modes 0 and 1 here.
     */
    suspend fun handleEvent(event: ApiResult?) {
        if (mode == 0) {
            // Null and SplashEventIdle are ignored. Every other result posts another
            // SwitchRunnable(activity, 6) to the logo view's handler after splashDelayMillis, so
            // two results queue two runnables.
            if (event != null && event !is SplashEventIdle) {
                activity.mBinding.imageLogo.postDelayed(
                    SwitchRunnable(activity, 6),
                    activity.splashDelayMillis
                )
            }
        } else when (event) {
            is ErrorResult -> {
                activity.handleLaunch()
            }

            is AppInstalledEvent -> {
                // Returns with nothing written if data or result is null.
                val config = (event.data as BaseResponse<*>?)?.result as OrgInfo? ?: return
                val appPrefs = AppPreferences.getInstance()
                val adapter = WebViewFactoryAdapter.getCompatInstance()
                AppPreferences.setNeeSyncApi(false)
                AppPreferences.setPackageVersion(config.packageVersion)
                AppPreferences.setMaintenanceModeEnabled(config.isMaintenanceModeEnabled)
                AppPreferences.setSegmentationInProgress(config.isSegmentationInProgress)
                AppPreferences.setSegmentEnabled(config.isSegmentsEnabled)
                AppPreferences.setPrimaryColor(config.primaryColor)
                a0_2.x0(config.brandingAnchorPrimaryColor)
                a0_2.w0(config.brandingAnchorDarkModeColor)
                appPrefs.setDarkPrimaryColor(config.primaryDarkModeColor)
                appPrefs.setBrandColor(config.primaryColor)
                AppPreferences.setFeedOn(config.isFeedEnabled)
                // The two microservice URLs are overwritten only when v.J accepts them, and
                // otherwise the stored values stay.
                if (v.J(config.microserviceUrl)) {
                    AppPreferences.setMicroServiceUrl(config.microserviceUrl)
                }
                if (v.J(config.zeusMicroServiceUrl)) {
                    AppPreferences.setZeusMicroServiceUrl(config.zeusMicroServiceUrl)
                }
                AppPreferences.setMobileAppAdditionalSecurityEnabled(config.isMobileAppAdditionalSecurityEnabled)
                // The locale changes only when v.H accepts languageLocaleKey.
                if (v.H(config.languageLocaleKey)) {
                    AppHelper.setLocale(activity, config.languageLocaleKey)
                }
                adapter.setConnectedBoxAccount(config.hasConnectedBoxAccount)
                adapter.setConnectedDropBoxAccount(config.hasConnectedDropboxAccount)
                adapter.setConnectedGoogleDriveAccount(config.hasConnectedGoogleDriveAccount)
                // A non-null field passes its value and sets Fuji to true. A null field clears
                // both to false.
                if (config.hasConnectedConfluenceAccount != null) {
                    adapter.setConnectedOneDriveAccount(config.hasConnectedConfluenceAccount ?: false)
                    adapter.setFuji(true)
                } else {
                    adapter.setFuji(false)
                    adapter.setConnectedOneDriveAccount(false)
                }
                // When ListUtils.isNotEmpty rejects addOns, the three add-on settings keep their
                // previous values.
                if (ListUtils.isNotEmpty(config.addOns)) {
                    AppPreferences.setMobileTileEnabled(
                        config.addOns?.contains("mobile_tiles") == true
                    )
                    PrefsHolder.setListenerSuiteEnabled(config.addOns?.contains("listener_suite") == true)
                    AppPreferences.setRecognitionEnabled(
                        config.addOns?.contains("recognition") == true
                    )
                }
                // The comparison ignores case, so "garlanix" also matches. A null provider
                // compares as false.
                val isGarlanix = config.globalSearchProvider.equals("Garlanix", ignoreCase = true)
                AppPreferences.setVoveoSearchEnabled(isGarlanix)
                // The base URL is stored only for Garlanix. Otherwise the previous one stays.
                if (isGarlanix) {
                    AppPreferences.setGlobalSearchBaseUrl(config.globalSearchBaseUrl)
                }
                // The == true check turns a null flag into false, as on the next call.
                AppPreferences.setQnAEnabled(config.isQuestionAnswerEnabled == true)
                Utils.saveBooleanPreferenceAndReturn(
                    BaseApplication.instance,
                    "NextPageTokenPopular",
                    0,
                    "is_qa_enabled_for_content",
                    config.isQuestionEnabledForContent == true
                )
                AppPreferences.setNEEnabled(config.isNewEditorEnabled ?: false)
                adapter.setConnectedSharePointAccount(config.hasConnectedSharePointAccount)
                adapter.setOneDriveConnectedFlag(config.hasConnectedOneDriveAccount)
                adapter.setCrmEnabled(config.isCRMEnabled)
                WebViewFactoryAdapter.setFileUploadAllowed(config.allowFileUpload)
                AppPreferences.setMobileAppAdditionalSecurityEnabled(config.isMobileAppAdditionalSecurityEnabled)
                adapter.setFeedbackEnabled(config.isFeedbackEnabled)
                adapter.setLaunchpadEnabled(config.launchpadEnabled)
                adapter.setNativeVideoEnabled(config.isNativeVideoEnabled)
                PrefsHolder.setAutomatedTranslation(config.isAutomatedTranslationEnabled)
                adapter.setEmailProductResearch(config.isEmailProductResearch)
                if (v.H(config.segmentID)) {
                    AppPreferences.setSegmentId(config.segmentID)
                } else {
                    AppPreferences.setSegmentId("")
                }
                // Unlike the AppConfig path, this passes both the single search and the list.
                SyncServerOperations.saveEnterpriseSearches(
                    config.enterpriseSearch,
                    config.enterpriseSearchList
                )
                config.harnessAPIKey?.let {
                    a0_2.n0(it)
                    SchedulerHolder.retryPolicy.reset()
                }
                PrefsHolder.setRecognitionUserReady(config.isRecognitionUserReady)
                PrefsHolder.setRecognitionMasterEnabled(config.isRecognitionMasterEnabled)
                // The refresh and the org-info request run only after every setting above is
                // written, and only for a non-null OrgInfo.
                activity.viewModel.refresh()
                activity.getBasicOrgInfoAtStartUp()
            }
        }
    }
}
