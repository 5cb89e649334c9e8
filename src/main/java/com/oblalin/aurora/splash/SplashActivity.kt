/*
 * Splash screen that decides where the app goes at launch and prepares session data before that.
 * Almost every step branches on App.getAppType(), where type 1 and type 2 use different preference
 * stores, loggers and view models. onCreate lays out the logo, registers the version or connects,
 * sets the sync flag, and then either posts routeOnLaunch after splashDelayMillis or hands the
 * work to config coroutines. routeOnLaunch sends the user to login, to startApp, to background
 * flows or to handleLaunch. handleLaunch and getBasicOrgInfoAtStartUp pick a status screen first,
 * and startApp ends on the home screen or on login.
 */
package com.oblalin.aurora.splash

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.context.BaseApplication
import appcore.UpdatePreferenceUtil
import app.ui.ViewUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.application.App
import com.oblalin.aurora.base.NetworkActivity
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import app.tasks.Utils
import login.LoginController
import app.core2.ErrorLogger
import eventbus.RxBus2
import app.callbacks2.SyncServerOperations
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.launch
import locale.LocaleManager
import logging.Logger
import navigation.ThemeColors
import okio.v
import app.config2.AppPreferences
import app.collector.DataRepository
import scopes.ViewModelScopes
import app.settings.SessionSettings
import shared.SharedUtils
import app.ui.binding.LogoLoaderBinding
import app.rx.MultiCallbackDispatcher
import cylafen.SplashConfigCoroutine
import cylafen.SplashMenuFlowCoroutine
import cylafen.SplashRepoProvider
import cylafen.SplashRouteCoroutine
import cylafen.SplashSecondaryFlowCoroutine

open class SplashActivity : NetworkActivity() {

    /**
     * Wraps the incoming context with LocaleManager before passing it to super, so every resource
     * this activity loads resolves in the chosen locale. The method is final, so subclasses cannot
     * skip this step.
     */
    final override fun attachBaseContext(newBase: Context) {
        val context = LocaleManager().setLocale(newBase)
        super.attachBaseContext(context)
    }

    /**
     * Built on first access through SplashRepoProvider with selector 0 and cast to DataRepository.
     * Only the type 1 paths and sendAppInfo touch it, so type 2 launches never build it.
     */
    val viewModel: DataRepository by lazy {
        SplashRepoProvider(this, 0)() as DataRepository
    }

    /**
     * Same lazy pattern with selector 1, cast to LoginController. It is used by the type 2 paths.
     */
    val chatViewModel: LoginController by lazy {
        SplashRepoProvider(this, 1)() as LoginController
    }

    lateinit var mBinding: LogoLoaderBinding
    /**
     * Delay in milliseconds before routeOnLaunch runs on the plain launch path.
     */
    val splashDelayMillis: Long = 300

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView so that the inflated layout picks up its
        // attributes.
        setTheme(R.style.AppThemeWithoutDarkmodeSplashCustomApp)

        mBinding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_splash_new
        )

        // getDimension returns pixels as a float, and toInt truncates it; for example, 600.75
        // becomes 600. The result is copied into whichever shared holder matches the app type.
        val width_px: Int = this.resources.getDimension(R.dimen.tab_max_width).toInt()

        // The flow differs per app type (1 or 2)
        if (App.getAppType() == 1) {
            g_2.i = width_px
            UpdatePreferenceUtil.tabMaxWidth = width_px
        } else if (App.getAppType() == 2) {
            SharedUtils.tabMaxWidth = width_px
        }

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // statusBarColor only takes effect while the window draws the system bar backgrounds, so
        // the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.WHITE

        // The cast requires imageLogo's parent to be a ConstraintLayout, otherwise it throws
        // ClassCastException. Assigning the params back is what makes the view lay out again at
        // full size.
        var params = mBinding.imageLogo.layoutParams as ConstraintLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        mBinding.imageLogo.layoutParams = params

        // Same step for logoBackground, whose parent must be a RelativeLayout.
        var paramsBackground = mBinding.logoBackground.layoutParams as RelativeLayout.LayoutParams
        paramsBackground.height = ViewGroup.LayoutParams.MATCH_PARENT
        paramsBackground.width = ViewGroup.LayoutParams.MATCH_PARENT
        mBinding.logoBackground.layoutParams = paramsBackground

        // DeepLinkHandlerActivity inherits this class but skips all of the startup routing. It
        // still reaches the tracker listener at the end of onCreate.
        if (this@SplashActivity !is DeepLinkHandlerActivity) {
            // Any event on the bus, whatever its payload, runs showProgress, which hides the
            // progress bar. The subscription is stored in disposables.
            val eventReceiver = (RxBus2.getInstance().subject as PublishSubject<Any>).subscribe {
                showProgress()
            }
            disposables.add(eventReceiver)

            if (App.getAppType() == 1) {
                val orgId = SessionSettings.getBaseUrl()
                val appVersion: String = if (App.getAppType() == 1) {
                    AppPreferences.getPackageVersion()
                } else if (App.getAppType() == 2) {
                    e_2.G() ?: ""
                } else {
                    ""
                }
                // The version is registered only when the activity is already connected and both
                // orgId and appVersion pass v.J.
                if (alreadyConnected && v.J(orgId) && v.J(appVersion)
                ) {
                    viewModel.registerAppVersion(orgId, appVersion)
                }

                // Configurations load on every type 1 launch, whether or not registration ran.
                viewModel.loadConfigurations()

            } else if (App.getAppType() == 2) {
                val orgId = SessionSettings.getBaseUrl()
                if (alreadyConnected && v.J(orgId)) {
                    chatViewModel.connect()
                }
            }

            // Request a sync when the stored app version is older than this build
            var penultimateAppVersion = 0
            if (App.getAppType() == 1) {
                penultimateAppVersion = BaseApplication.instance
                        .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                        .getInt("AppVersion", 0)
            } else if (App.getAppType() == 2) {
                penultimateAppVersion = BaseApplication.instance
                        .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                        .getInt("AppVersion", 0)
            }
            // A missing AppVersion key reads as 0, so a first install always sets the sync flag.
            // Any stored value from 48020 upward leaves the flag untouched.
            if (penultimateAppVersion < 48020) {
                if (App.getAppType() == 1) {
                    AppPreferences.setNeeSyncApi(true)
                } else if (App.getAppType() == 2) {
                    e_2.r().T0(true)
                }
            }
            // The delayed route is skipped only when all three hold: config is required, the type
            // is 1, and the user is logged in. In that case SplashConfigCoroutine and
            // viewModel.loadCoroutine run instead, and routeOnLaunch is not posted from here.
            if (!SharedUtils.isConfigRequired() || App.getAppType() != 1 || !SessionSettings.isUserLoggedIn()) {
                // Posting on a view runs routeOnLaunch on the main thread once the delay has
                // passed.
                mBinding.logoBackground.postDelayed({
                    routeOnLaunch()
                }, splashDelayMillis)
            } else {
                ErrorLogger.lifecycleScopeOf(this@SplashActivity).launch {
                    SplashConfigCoroutine(this@SplashActivity).run()
                }
                // Launched on Dispatchers.Main inside the scope tied to viewModel, not the
                // activity's scope.
                ViewModelScopes.scopeOf(viewModel).launch(Dispatchers.Main) {
                    viewModel.loadCoroutine()
                }
            }
        }
        if (App.getAppType() == 1) {
            // The dispatcher selector follows the app type: 0 for type 1 and 1 for type 2. This
            // listener is added even for DeepLinkHandlerActivity.
            BaseApplication.instance.mTracker.get().addOnCompleteListener(MultiCallbackDispatcher(0))
        } else if (App.getAppType() == 2) {
            BaseApplication.instance.mTracker.get().addOnCompleteListener(MultiCallbackDispatcher(1))
        }
    }


    fun routeOnLaunch() {
        // The login branch is taken only when isFeatureEnabled, isVerified and isAccountActive are
        // all false. If any of them is true, the else branch runs.
        if (!SessionSettings.isFeatureEnabled() && !SessionSettings.isVerified() && !SessionSettings.isAccountActive()) {
            val logoutState = intent.getStringExtra(comingfromlogout)
            // getStringExtra returns null when the extra is absent, so the null check comes before
            // contains.
            if (logoutState != null && logoutState.contains(comingfromlogout)) {
                if (App.getAppType() == 1) {
                    Logger.log(
                            "Logout",
                            "getStringExtra=logout ,handleLoginRedirection in splashactivity"
                    )
                } else if (App.getAppType() == 2) {
                    ErrorLogger.log(
                            "Logout",
                            "getStringExtra=logout ,handleLoginRedirection in splashactivity"
                    )
                }
                val i = ThemeColors.loginIntent(this@SplashActivity)
                // appUpdate is forwarded only when the launching intent carries it, with false as
                // the fallback.
                if (intent != null && intent.hasExtra("appUpdate")) {
                    i.putExtra("appUpdate", intent.getBooleanExtra("appUpdate", false))
                }
                i.putExtra(comingfromlogout, comingfromlogout)
                // The inactive-user marker extra is added when the stored active status contains
                // "InActive".
                if (SessionSettings.getPlrUserActive()
                                .isNotEmpty() && SessionSettings.getPlrUserActive().contains(
                                inactiveStatus
                        )
                ) {
                    i.putExtra("salesforceemail", "salesforceemail")
                }
                startActivity(i)
                finish()
            } else {
                if (v.J(SessionSettings.getAppCode())) {
                    if (App.getAppType() == 2) {
                        // Both login coroutines run on GlobalScope, so they outlive this activity.
                        // startApp is called right away without waiting for either of them.
                        GlobalScope.launch(Dispatchers.IO) {
                            chatViewModel.loginCoroutine()
                        }
                        GlobalScope.launch(Dispatchers.IO) {
                            chatViewModel.loginCoroutineSecondary()
                        }
                    } else if (!v.J(a0_2.F())) {
                        // Without the feature-flag key, the org info (which carries it) is fetched.
                        SyncServerOperations.getInstance()
                            .fetchOrganisationInfo(BaseApplication.instance)
                    }
                    startApp()
                } else {
                    if (App.getAppType() == 1) {
                        Logger.log(
                                "Logout",
                                "getCode()=null ,handleLoginRedirection in handlelaunch()in splashactivity"
                        )
                    } else if (App.getAppType() == 2) {
                        ErrorLogger.log(
                                "Logout",
                                "getCode()=null ,handleLoginRedirection in handlelaunch()in splashactivity"
                        )
                    }
                    val i = ThemeColors.loginIntent(this@SplashActivity)
                    if (v.J(SessionSettings.getPlrUserActive()) && SessionSettings.getPlrUserActive().contains(
                                    inactiveStatus
                            )
                    ) {
                        i.putExtra("salesforceemail", "salesforceemail")
                    }
                    // Unlike the logout branch above, appUpdate is written whenever any extras
                    // exist. getBoolean yields false when that key is absent.
                    val bundle = intent.extras
                    if (bundle != null) {
                        i.putExtra("appUpdate", bundle.getBoolean("appUpdate"))
                    }
                    startActivity(i)
                    finish()
                }
            }
        } else {
            // Reached when at least one status flag is set. Connected sessions start the
            // background flow for their app type, and other sessions go through handleLaunch.
            SessionSettings.markBaseUrlAvailable()
            if (alreadyConnected) {
               if (App.getAppType() == 1) {
                   ErrorLogger.lifecycleScopeOf(this@SplashActivity).launch {
                       SplashSecondaryFlowCoroutine(this@SplashActivity).run()
                   }
               } else if (App.getAppType() == 2) {
                   ErrorLogger.lifecycleScopeOf(this@SplashActivity).launch {
                       SplashMenuFlowCoroutine(this@SplashActivity).run()
                   }
               }

                if (App.getAppType() == 1) {
                    viewModel.fetchCampaign()
                } else if (App.getAppType() == 2) {
                    // Polling runs on Dispatchers.IO in the scope tied to chatViewModel.
                    ViewModelScopes.scopeOf(chatViewModel).launch(Dispatchers.IO) {
                        chatViewModel.pollCoroutine()
                    }

                }
            } else {
                handleLaunch()
            }
        }
    }

    companion object {
        const val defaultCode: Int = 0
        /**
         * Used both as the extra key and as its value, so routeOnLaunch can recognise the marker
         * with contains.
         */
        private const val comingfromlogout = "logout"
        private const val comingforMaintainance = "comingforMaintainance"
        private const val segmentFailed = "segmentFailed"
        private const val issegmentationInProgress = "issegmentationInProgress"
        private const val comingfrom: String = "comingfrom"
        private const val comingfromSplash: String = "splash"

    }

    private val inactiveStatus = "InActive"

    /**
     * Picks the first matching status screen in this order: maintenance (isFeatureEnabled),
     * segmentation in progress (isAccountActive), then verified with an empty segment id. If none
     * match, it calls startApp. None of the status branches call finish, so the splash stays on
     * the back stack behind the status screen.
     */
    fun getBasicOrgInfoAtStartUp() {
        if (SessionSettings.isFeatureEnabled()) {
            this.startActivity(
                    ThemeColors.statusIntent(this)
                            .putExtra(comingforMaintainance, SessionSettings.isFeatureEnabled())
                            .putExtra(comingfrom, comingfromSplash)
            )
        } else if (SessionSettings.isAccountActive()) {
            this.startActivity(
                    ThemeColors.statusIntent(this)
                            .putExtra(issegmentationInProgress, SessionSettings.isAccountActive())
                            .putExtra(comingfrom, comingfromSplash)
            )
        } else if (SessionSettings.isVerified() && SessionSettings.getSegmentId().length == 0) {
            this.startActivity(ThemeColors.statusIntent(this).putExtra(segmentFailed, SessionSettings.isVerified()).putExtra(comingfrom, comingfromSplash))
        } else {
            if (App.getAppType() == 1) {
                Logger.log(
                        "Logout",
                        "calling startapp from getBasicOrgInfoAtStartUp() in splashactivity"
                )
            } else if (App.getAppType() == 2) {
                ErrorLogger.log(
                        "Logout",
                        "calling startapp from getBasicOrgInfoAtStartUp() in splashactivity"
                )
            }
            startApp()
        }
    }

    /**
     * Clears the polling-initiated flag every time the activity resumes, in the preference store
     * for the current app type. Code later in the flow can then begin polling again.
     */
    final override fun onResume() {
        super.onResume()
        if (App.getAppType() == 1) {
            AppPreferences.setPollingInitiated(false)
        } else if (App.getAppType() == 2) {
            Utils.saveBooleanPreference(
                    BaseApplication.instance,
                    "NextPageTokenPopular",
                    Context.MODE_PRIVATE,
                    "isPollingInitiated",
                    false
            )
        }
    }

    /**
     * Despite its name, this hides progressBar. It is invoked from the event bus subscription set
     * up in onCreate.
     */
    fun showProgress() {
        ViewUtils.hideView(mBinding.progressBar)
    }

    /**
     * When the app code passes v.H, it applies the same status-screen order as
     * getBasicOrgInfoAtStartUp and otherwise calls startApp. When the code fails that check, it
     * opens login with the logout marker and finishes. Only that login branch finishes this
     * activity.
     */
    fun handleLaunch() {

        if (v.H(SessionSettings.getAppCode())) {
            if (SessionSettings.isFeatureEnabled()) {


                this.startActivity(
                        ThemeColors.statusIntent(this)
                                .putExtra(comingforMaintainance, SessionSettings.isFeatureEnabled())
                                .putExtra(comingfrom, comingfromSplash)
                )

            } else if (SessionSettings.isAccountActive()) {
                this.startActivity(
                        ThemeColors.statusIntent(this)
                                .putExtra(issegmentationInProgress, SessionSettings.isAccountActive())
                                .putExtra(comingfrom, comingfromSplash)
                )
            } else if (SessionSettings.isVerified() && SessionSettings.getSegmentId().length == 0) {

                // segmentation failed
                    this.startActivity(ThemeColors.statusIntent(this).putExtra(segmentFailed, SessionSettings.isVerified()).putExtra(comingfrom, comingfromSplash))
            } else {
                if (App.getAppType() == 1) {
                    Logger.log(
                            "Logout",
                            "calling startapp from handlelaunch in splashaAtivity"
                    )
                } else if (App.getAppType() == 2) {
                    ErrorLogger.log(
                            "Logout",
                            "calling startapp from handlelaunch in splashaAtivity"
                    )
                }
                startApp()
            }
        } else {
            if (App.getAppType() == 1) {
                Logger.log(
                        "Logout",
                        "getcode()=null,handleLoginRedirection in splashactivity"
                )
            } else if (App.getAppType() == 2) {
                ErrorLogger.log(
                        "Logout",
                        "getcode()=null,handleLoginRedirection in splashactivity"
                )
            }
            val splashLogoutIntent = ThemeColors.loginIntent(this@SplashActivity)
            // The inactive-user marker and the appUpdate forwarding are added only when the active
            // status contains "InActive". Every path through this block still carries the logout
            // marker.
            if (SessionSettings.getPlrUserActive().isNotEmpty()) {
                if (SessionSettings.getPlrUserActive().contains(inactiveStatus)) {
                    splashLogoutIntent.putExtra(comingfromlogout, comingfromlogout)
                    splashLogoutIntent.putExtra("salesforceemail", "salesforceemail")

                    if (intent != null && intent.hasExtra("appUpdate")) {
                        splashLogoutIntent.putExtra(
                                "appUpdate",
                                intent.getBooleanExtra("appUpdate", false)
                        )
                    }
                    startActivity(splashLogoutIntent)
                } else {
                    splashLogoutIntent.putExtra(comingfromlogout, comingfromlogout)
                    startActivity(splashLogoutIntent)
                }
            } else {
                splashLogoutIntent.putExtra(comingfromlogout, comingfromlogout)
                startActivity(splashLogoutIntent)
            }
            finish()
        }
    }

    /**
     * Requires the user email to pass v.J. Without it, the activity goes to login and finishes.
     */
    private fun startApp() {
        if (v.J(SessionSettings.getUserEmail())) {

            SessionSettings.markBaseUrlAvailable()

            // App types other than 1 and 2 get an empty string. That value is non-null, so those
            // types pass the null check below as long as the app code passes v.H.
            val authToken: String? = if (App.getAppType() == 1) {
                AppPreferences.getAccessToken()
            } else if (App.getAppType() == 2) {
                e_2.n()
            } else {
                ""
            }
            if (authToken != null && v.H(SessionSettings.getAppCode())) {
                ErrorLogger.lifecycleScopeOf(this@SplashActivity).launch {
                    SplashRouteCoroutine(this@SplashActivity).run()
                }
            }

            if (SessionSettings.isUserLoggedIn() && App.getAppType() == 1) {
                val packageVersion: String? = AppPreferences.getPackageVersion()
                val releaseVersion: String? = AppPreferences.getReleaseVersion()
                var deviceBrand: String? = AppPreferences.getDeviceBrand()
                var deviceModel: String? = AppPreferences.getDeviceModel()
                // App info is sent only when all four stored values are non-null. If any one is
                // missing, nothing is sent.
                if (packageVersion != null && releaseVersion != null && deviceBrand != null && deviceModel != null) {
                    val map = HashMap<String, Any>()
                    map["build_number"] = 48020
                    map["release_version"] = releaseVersion
                    map["package_version"] = packageVersion
                    map["app_platform"] = "Android"
                    // Brand and model are cut to their first 15 characters; for example,
                    // "ABCDEFGHIJKLMNOPQR" becomes "ABCDEFGHIJKLMNO".
                    if (deviceBrand.length > 15) {
                        deviceBrand = deviceBrand.substring(0, 15)
                    }
                    if (deviceModel.length > 15) {
                        deviceModel = deviceModel.substring(0, 15)
                    }
                    val deviceInfo = UpdatePreferenceUtil.getDeviceName() + " " + deviceBrand + " " + deviceModel
                    // Sent from GlobalScope on Dispatchers.IO, so the call is not cancelled when
                    // this activity finishes.
                    GlobalScope.launch(Dispatchers.IO) {
                        viewModel.sendAppInfo(map, deviceInfo)
                    }
                }
            }

            // homeLaunched is set before the running check, so it ends up true even when no new
            // home screen is started.
            if (App.getAppType() == 1) {
                UpdatePreferenceUtil.homeLaunched = true
            } else if (App.getAppType() == 2) {
                SharedUtils.homeLaunched = true
            }
            // App types other than 1 and 2 count as not running, so home is always started for
            // them.
            val homeNotRunning = if (App.getAppType() == 1) {
                !UpdatePreferenceUtil.isHomeRunning()
            } else if (App.getAppType() == 2) {
                !SharedUtils.isHomeRunning()
            } else {
                true
            }
            if (homeNotRunning) {
                val homeIntent = ThemeColors.homeIntent(this)
                homeIntent.putExtra("homeFirstLaunch", "yes")
                startActivity(homeIntent)
                // Passing 0 for both animations removes the transition into home.
                overridePendingTransition(0, 0)
                // If home is already running, this activity is not finished here.
                finish()
            }
        } else {
            if (App.getAppType() == 1) {
                Logger.log(
                        "Logout",
                        "getsfUserId=null,handleLoginRedirection in startApp()in splashactivity"
                )
            } else if (App.getAppType() == 2) {
                ErrorLogger.log(
                        "Logout",
                        "getsfUserId=null,handleLoginRedirection in startApp()in splashactivity"
                )
            }
            var startAppIntent = ThemeColors.loginIntent(this@SplashActivity)
            // The inactive-user marker is added only when the status passes v.H and contains
            // "InActive".
            if (v.H(SessionSettings.getPlrUserActive()) && SessionSettings.getPlrUserActive().contains(inactiveStatus)) {
                startAppIntent.putExtra("salesforceemail", "salesforceemail")
            }
            startActivity(startAppIntent)
            finish()
        }
    }
}
