/*
 * Entry activity for incoming deep links that chooses a status screen, the login screen or
 * resolving the link, based on stored session flags and the app code. On create it subscribes an
 * EventDispatcher to the RxBus2 subject, starts the deep link lifecycle collector and runs
 * handleLaunchDecision. When a user email is stored, startApp2 sends the intent URI to the
 * DeepLinkViewModel on an IO coroutine. deeplinkResponse and forwardResult each take a resolved
 * result, start the home intent with the same URI and finish this activity. Without a session, the
 * user is sent to login through redirectToLogin or the else branch of startApp2.
 */
package com.oblalin.aurora.deeplink

import logging.Logger
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.context.BaseApplication
import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.interfaces.DeeplinkCallback
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.splash.SplashActivity
import deeplink2.DeepLinkLifecycleCollector
import deeplink2.DeepLinkLoader
import deeplink2.DeepLinkUrlBody
import deeplink2.DeepLinkViewModel
import app.dispatch2.EventDispatcher
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import links.Uri_Utils
import navigation.ThemeColors
import app.settings.SessionSettings as SharedPrefsHelper
import rxbus.RxBus2
import ui.showView
import ui.hideView

class DeepLinkHandlerActivity : SplashActivity(),DeeplinkCallback {

    val disposables2 = CompositeDisposable()

    /**
     * Created on first use, which in this file happens in startApp2. It is scoped to this
     * activity, so it survives configuration changes.
     */
    val deeplinkService by lazy { ViewModelProvider(this).get(DeepLinkViewModel::class.java) }


    /**
     * Sets the pendingUrl marker before the home intent starts; the original URI travels as intent
     * data and the JSON under "deepLinkJSON".
     */
    override fun deeplinkResponse(json: String) {
        BaseApplication.instance.pendingUrl = "deeplink"
         val intent = ThemeColors.homeIntent(this@DeepLinkHandlerActivity)
        intent.data = getIntent().data
        intent.putExtra("deepLinkJSON", json)
        this@DeepLinkHandlerActivity.startActivity(intent)
        this@DeepLinkHandlerActivity.finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppThemeWithoutDarkmodeSplashCustomApp)
         window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        val subscribe: Disposable = RxBus2.getInstance().subject
            .subscribe(EventDispatcher(this@DeepLinkHandlerActivity, 0))
        disposables.add(subscribe)
        // The collector runs in lifecycleScope, so it is cancelled when this activity is
        // destroyed.
        lifecycleScope.launch {
            this@DeepLinkHandlerActivity.DeepLinkLifecycleCollector()
        }
        handleLaunchDecision()
    }
    /**
     * Takes one route per launch. If the maintenance, verified and account-active flags are all
     * false, a stored app code goes to startApp2 and a missing one goes to login. Otherwise the
     * flags are checked in order: maintenance, then account active, then verified with no segment
     * id. Each opens the status intent with its own extra and comingfrom set to splash. For
     * example, with maintenance and account active both on, only the maintenance status is shown.
     */
    private fun handleLaunchDecision() {
        when {
            (SharedPrefsHelper.isFeatureEnabled() == false && SharedPrefsHelper.isVerified() == false && SharedPrefsHelper.isAccountActive() == false) -> {
                when {
                    !SharedPrefsHelper.getAppCode().isNullOrEmpty() -> {
                        Logger.log("Logout", "startapp() in handleLaunchDecision() in DeepLinkHandlerActivity.java")
                        startApp2()
                    }
                    else -> {
                        redirectToLogin()
                        Logger.log("Logout", "handleLogout() in handleLaunchDecision()in DeepLinkHandlerActivity.java")
                        finish()
                    }
                }
            }
            else -> {
                when {
                    !SharedPrefsHelper.getAppCode().isNullOrEmpty() -> {
                        when {
                            SharedPrefsHelper.isFeatureEnabled() -> {
                                startActivity(
                                    ThemeColors.statusIntent(this@DeepLinkHandlerActivity)
                                        .putExtra("comingforMaintainance",
                                            SharedPrefsHelper.isFeatureEnabled())
                                        .putExtra("comingfrom", "splash"))
                            }
                            SharedPrefsHelper.isAccountActive() -> {
                         startActivity(ThemeColors.statusIntent(this@DeepLinkHandlerActivity ).putExtra("issegmentationInProgress",SharedPrefsHelper.isAccountActive()).putExtra("comingfrom", "splash")
                                )
                            }
                            SharedPrefsHelper.isVerified() && SharedPrefsHelper.getSegmentId()
                                .isNullOrEmpty() -> {
                                startActivity(ThemeColors.statusIntent(this@DeepLinkHandlerActivity)
                                                .putExtra(
                                                    "segmentFailed",
                                                    SharedPrefsHelper.isVerified()
                                                )
                                                .putExtra("comingfrom", "splash")
                                )
                            }
                            else -> {
                                // Reached only when at least one flag is set but neither
                                // maintenance nor account active is, so the user is verified and
                                // already has a segment id.
                                Log.e("logout module", "startapp called from handlemaintainanceAndSegmentation")
                                startApp2()
                            }
                        }
                    }
                    else -> {
                        redirectToLogin()
                        Logger.log("Logout", "handleLogout() in handleMaintenanceAndSegmentation() in DeeplinkHandlerActivity")
                        finish()
                    }
                }
            }
        }

    }
    override fun onDestroy() {
        showProgress()
        disposables2.dispose();
        super.onDestroy()
    }

    fun hideLoader() {
        mBinding.progressBar.hideView()
    }

    /**
     * Resolves the link when a user email is stored; otherwise it sends the user to login and
     * finishes. The resolving branch does not finish here, and the activity stays up with the
     * brand-tinted progress bar. deeplinkResponse and forwardResult are the methods here that
     * finish it after resolution.
     */
    fun startApp2() {
        if (!SharedPrefsHelper.getUserEmail().isNullOrEmpty()) {
            val colorStateList = ColorStateList.valueOf(SharedPrefsHelper.getBrandColor())
            mBinding.progressBar.progressTintList = colorStateList
            mBinding.progressBar.backgroundTintList = colorStateList
            mBinding.progressBar.indeterminateTintList = colorStateList
            mBinding.progressBar.showView()
            val data = intent.data
            // Cleared here, whereas redirectToLogin stores the URI; the current link is sent in
            // the request body instead.
            Uri_Utils.deepLinkUri = null
            if (getIntent()?.getBooleanExtra("internal_link", false) == true){
                Uri_Utils.isLauncherOrHome = true
            }
            // Internal links (marked above as opened from the launcher or home) and all others
            // are resolved through the deep link service, whose answer opens the home screen.
            val deepLinkViewModel = deeplinkService
            // A null intent URI becomes the text "null" through the string template.
            val requestBody = DeepLinkUrlBody("$data")
            // The loader runs on the IO dispatcher in the ViewModel's scope, so it is cancelled
            // when the ViewModel is cleared rather than when this activity is recreated.
            deepLinkViewModel.viewModelScope.launch(Dispatchers.IO) {
                deepLinkViewModel.DeepLinkLoader(requestBody, this@DeepLinkHandlerActivity)
            }
        } else {
            // A stored active status containing "InActive" selects the login intent that carries
            // the logout extra. Any other value, including an empty one, uses the login intent
            // without extras.
            if (!SharedPrefsHelper.getPlrUserActive()
                    .isNullOrEmpty() && SharedPrefsHelper.getPlrUserActive().contains("InActive")
            ) {
                Logger.log("Logout", "user=InActive,handleloginredirection in startapp() in DeeplinkHandlerActivity")
                val intent = ThemeColors.loginIntent(this).apply {
                    if (!("salesforceemail" ?: "").isNullOrEmpty()) {
                        putExtra("logout", "salesforceemail")
                    }
                    if (!("" ?: "").isNullOrEmpty()) {
                        putExtra("salesforceemail", "")
                    }
                }
                 startActivity(intent)
            } else {
                Logger.log("Logout", "user!=InActive,handleloginredirection in startapp() in DeeplinkHandlerActivity")
                val intent = ThemeColors.loginIntent(this).apply {
                    if (!("" ?: "").isNullOrEmpty()) {
                        putExtra("logout", "")
                    }
                    if (!("" ?: "").isNullOrEmpty()) {
                        putExtra("salesforceemail", "")
                    }
                }
                startActivity(intent)
            }
             finish()
        }
    }

    //Handle Log out
    fun redirectToLogin() {
        // The launching URI is kept in Uri_Utils.deepLinkUri only when no app code is stored,
        // along with the launcher or home mark for internal links. Starting login does not finish
        // this activity, so handleLaunchDecision calls finish right after.
        if (intent != null && intent.data != null && SharedPrefsHelper.getAppCode()
                .isNullOrEmpty()
        ) {
            Uri_Utils.deepLinkUri = intent.data
            if (getIntent()?.getBooleanExtra("internal_link", false) == true) {
                Uri_Utils.isLauncherOrHome = true
            }
        }

        Logger.log("Logout", "handleLoginRedirection from handleLogout() in DeeplinkHandlerActivity.java")
        // Both branches put "logout" under the salesforceemail extra; only the "InActive" branch
        // also adds the logout extra.
        if (!SharedPrefsHelper.getPlrUserActive()
                .isNullOrEmpty() && SharedPrefsHelper.getPlrUserActive().contains("InActive")
        ) {
            val intent = ThemeColors.loginIntent(this).apply {
                if (!("salesforceemail" ?: "").isNullOrEmpty()) {
                    putExtra("logout", "salesforceemail")
                }
                if (!("logout" ?: "").isNullOrEmpty()) {
                    putExtra("salesforceemail", "logout")
                }
            }
            this@DeepLinkHandlerActivity.startActivity(intent)
        } else {
            val intent = ThemeColors.loginIntent(this).apply {
                if (!("" ?: "").isNullOrEmpty()) {
                    putExtra("logout", "")
                }
                if (!("logout" ?: "").isNullOrEmpty()) {
                    putExtra("salesforceemail", "logout")
                }
            }
            this@DeepLinkHandlerActivity.startActivity(intent)
        }
    }



    companion object {

        const val NO_FLAG = 0

        /**
         * Serializes only the response's result field with Gson and starts the home intent with
         * the original URI, as deeplinkResponse does. A null baseResponse throws
         * NullPointerException at the !! before any activity starts.
         */
        fun forwardResult(source: DeepLinkHandlerActivity, baseResponse: BaseResponse<*>?) {
            val intent = ThemeColors.homeIntent(source)
            intent.data = source.intent.data
            val jsonstring = Gson().toJson(baseResponse!!.result)
            intent.putExtra("deepLinkJSON", jsonstring)
            source.startActivity(intent)
            source.finish()
        }
    }
}
