/*
 * Turns an incoming launch into a hand-off to a login screen and, through a static helper, stores
 * an organisation's settings from JSON. onCreate clears the app's notifications and, for a
 * write-post share flow, keeps the forwarded share intent. It then packs that state into a bundle
 * and passes it to navigateToLogin, which picks a login screen by app type and finishes this
 * activity. handleOrgSettings writes the settings into the store for app type 1 or 2. When the
 * install flag it reads is unset and an org id exists, it calls sendInstallEvent, which logs the
 * install event, sets that flag and sends a work-email login event.
 */
package com.oblalin.aurora.verifyEmail

import analytics2.AnalyticsLogger
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import app.context.BaseApplication
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.application.App
import com.oblalin.aurora.base.NetworkActivity
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity
import app.config2.AppPreferences
import database.DatabaseManager
import app.zeus.db.AnalyticsTracker
import analytics.events.AnalyticsEvent
import features.AppFeatureFlags
import globals.AppGlobals
import kotlinx.coroutines.a0_2
import okio.v
import org.json.JSONException
import org.json.JSONObject
import session.SessionStore
import prefs.PrefsHolder
import app.tasks.Utils
import tracking.AnalyticsEventBuilder
import app.ui.AppUtils

class VerifyEmailActivity : NetworkActivity() {
    /**
     * Stays null unless onCreate detects a share flow, when it becomes true; the login bundle
     * reads it as false when null.
     */
    private var shareFlow: Boolean? = null
    /**
     * Set in onCreate from the launch intent's EXTRA_INTENT extra and forwarded to the login
     * screen as "param8".
     */
    var shareIntent: Intent? = null
    /** The id of the last verification email asked for. */
    var requestId: String? = null
    private var flag = false
    private var redirectUrl: String? = ""
    private var email: String? = ""
    /** Online mode is on screen; a lost connection clears it so the next one shows it again. */
    var isOnlineModeShown: Boolean = true

    /** The screen's layout binding (it binds no variables). */
    val binding: app.ui.binding.ActivityVerifyEmailBinding by lazy {
        // Inflated with no parent and not attached.
        androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.activity_verify_email, null, false)
    }

    /**
     * Created on first access, including the first call to dismissProgressDialog; back presses and
     * outside taps cannot close it, so code must dismiss it.
     */
    val progressDialog: Dialog by lazy {
        val progressDialog = Dialog(this@VerifyEmailActivity, R.style.CustomProgressBar)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        progressDialog
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Failure to clear notifications is only printed so the hand-off to login still happens;
        // RuntimeException also catches other unchecked errors besides IllegalStateException.
        try {
            val nMgr = getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
            nMgr.cancelAll()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        // Both extras must match: for example "coming_form" = "writePostScreen" with "SHARE_FLOW"
        // = "shareflow" sets shareFlow, while a matching "coming_form" with a null or empty
        // "SHARE_FLOW" leaves it null.
        if (intent?.extras != null && intent.getStringExtra("coming_form") != null
            && intent.getStringExtra("coming_form")?.contains("writePost") == true) {
            val shareFlow = intent?.getStringExtra("SHARE_FLOW")
            if (shareFlow != null && shareFlow.isNotEmpty() && shareFlow.contains("shareflow")) {
                // A missing extra gives null, but an extra of another type would throw
                // ClassCastException here.
                shareIntent = intent.extras!!.get("android.intent.extra.INTENT") as Intent?
                this.shareFlow = true
            }
        }

        //Create navigate to login
        val bundle = Bundle().apply {
            putString("redirect_url", "")
            putBoolean("param7", shareFlow ?: false)
            putParcelable("param8", shareIntent)
            putBoolean("forceDemoLogin", getIntent().getBooleanExtra("forceDemoLogin", false))
            putString("param5", "abc@customer.example")
        }
        navigateToLogin(App.factory.appType, bundle)
        //End navigate to login logic
    }
    /**
     * Reached only from handleOrgSettings, after it has checked the install flag and found an org
     * id.
     */
    private fun sendInstallEvent() {
        AnalyticsLogger.instance

        var params = Bundle()
        params.putString("user_id", a0_2.d0())

        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_INSTALL"), params)


        // Records the event as sent; handleOrgSettings checks an "installEventSent" flag before
        // calling here again.
        PrefsHolder.sharedPreferences.edit().putBoolean("installEventSent", true).apply()

        AnalyticsEventBuilder()
            .setEvent(AnalyticsEvent.workEmailLogin)
            .setEmail(email)
            .setFlag("yes")
            .build().send()
    }
    companion object {
        private val DEFAULT_MODE = 0
        /**
         * getString and getInt throw when a key is missing, so a missing later key stops the
         * method with the earlier values already stored.
         */
        @Throws(JSONException::class)
        fun handleOrgSettings(activity: VerifyEmailActivity, orgSettingsJSON: JSONObject) {
            val auth_url = orgSettingsJSON.getString("org_sf_oauth_url")
            val client_id = orgSettingsJSON.getString("client_id")

            // App types other than 1 and 2 store nothing.
            when {
                App.factory.appType == 1 -> {
                    val prefs = AppPreferences.getInstance()
                    val clientSecret = orgSettingsJSON.getString("client_secret")
                    // The secret is stored only when non-empty, and written to the database only
                    // for a logged-in user.
                    if (AppUtils.isNonEmpty(clientSecret)) {
                        SessionStore.setClientSecret(clientSecret)

                        if (AppPreferences.isUserLoggedIn()) {
                            DatabaseManager.getInstance().saveString(
                                "csec",
                                clientSecret
                            )
                        }
                    }

                    AppPreferences.setOrgSfInstanceUrl(auth_url)
                    AppPreferences.setClientId(client_id)
                    AppPreferences.setOrgIdFromEmail(orgSettingsJSON.getString("org_id"))
                    AppPreferences.setOrgName(orgSettingsJSON.getString("org_name"))
                    AppPreferences.markEmailActivityPlayed()
                    // The key is optional, for example 0 stores "isApex" as true and any other
                    // number stores false, in the "NextPageTokenPopular" preferences with mode 0.
                    if (orgSettingsJSON.has("rest_api_required")) {
                        val isZeusFlow =
                            (orgSettingsJSON.getInt("rest_api_required") == 0).toString()
                        Utils.saveBooleanPreference(
                            BaseApplication.instance,
                            "NextPageTokenPopular",
                            DEFAULT_MODE,
                            "isApex",
                            isZeusFlow.toBoolean()
                        )
                    }
                    AppPreferences.setRestServicesBaseUrl(orgSettingsJSON.getString("simpplr_rest_services_base_url"))
                    AppPreferences.setBaseUrl(orgSettingsJSON.getString("simpplr_base_url"))

                    // The event needs both an unset flag and a non-empty org id, and a null id
                    // counts as empty.
                    if (!PrefsHolder.preferences.getBoolean("installEventSent", false)) {
                        val orgId = a0_2.K() ?: ""
                        if (orgId.isNotEmpty()) {
                            activity.sendInstallEvent()
                        }
                    }
                }
                // Stores the same settings through the type-2 store, skips "rest_api_required" and
                // also requires "asset_base_url".
                App.factory.appType == 2 -> {
                    val prefs = e_2.r()
                    val clientSecret = orgSettingsJSON.getString("client_secret")
                    if (AppUtils.isNonEmpty(clientSecret)) {
                        AppGlobals.setClientSecret(clientSecret)

                        if (e_2.P()) {
                            AnalyticsTracker.getInstance().saveString("csec", clientSecret)
                        }
                    }

                    e_2.W0(auth_url)
                    e_2.D0(client_id)
                    e_2.U0(orgSettingsJSON.getString("org_id"))
                    e_2.V0(orgSettingsJSON.getString("org_name"))
                    e_2.O0()
                    e_2.k0(orgSettingsJSON.getString("simpplr_rest_services_base_url"))

                    val assetBaseUrl = orgSettingsJSON.getString("asset_base_url")
                    if (assetBaseUrl != null) {
                        e_2.B0(assetBaseUrl)
                    }
                    // Type 2 reads its install flag from the feature-flag preferences.
                    if (!(AppFeatureFlags.getInstance().preferences as SharedPreferences).getBoolean("installEventSent", false)) {
                        val orgId = e_2.E()
                        if (orgId.isNotEmpty()) {
                            activity.sendInstallEvent()
                        }
                    }
                }
            }
        }
    }

    /**
     * Type 1 opens LoginActivity and type 2 opens ZeusLoginActivity. "forceDemoLogin" overrides
     * either choice with LoginActivity and switches the app type to 1, so later app-type checks
     * take the type-1 path. Any other type without the flag starts nothing and this activity stays
     * open.
     */
    private fun navigateToLogin(type: Int, bundle: Bundle) {
        var intent: Intent? = null
        if (type == 1) {
            intent = Intent(this@VerifyEmailActivity, LoginActivity::class.java)
        } else if (type == 2) {
            intent = Intent(this@VerifyEmailActivity, ZeusLoginActivity::class.java)

        }
        if (bundle.getBoolean("forceDemoLogin")) {
            intent = Intent(this@VerifyEmailActivity, LoginActivity::class.java)
            App.factory.setAppType(1)
        }
        if (intent != null) {
            intent.putExtra("login_bundle", bundle)
            startActivity(intent)
            // Finishing removes this screen so back navigation does not return to it.
            finish()
        }
    }

    fun dismissProgressDialog() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
