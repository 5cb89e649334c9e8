/*
 * Sends a one-time native-login log with device and app details while the "isAppInstalled"
 * preference is still false and an org id can be read. The first-login time comes from the cached
 * global, or else from the key-value store when `e_2.P()` holds. The parameters go through
 * `LogPostRequest` on the activity's repository. A send failure is only logged, so `invoke`
 * returns normally and the login screen continues.
 */
package app.login

import android.os.Build
import app.util.CommonUtils
import app.core2.ErrorLogger
import app.devicetoken.MyUtility
import globals.AppGlobals
import app.state2.LogPostRequest
import features.AppFeatureFlags
import app.zeus.db.AnalyticsTracker as KeyValueStore
import com.google.gson.internal.e_2
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity

internal class LogNativeLoginCoroutine(
    activity: ZeusLoginActivity
) {
    /**
     * Held as nullable, but `invoke` dereferences it and its `apiRepository` with `!!` outside the
     * try block, so both must be set before the request is built.
     */
    private var loginActivity: ZeusLoginActivity? = activity
    suspend operator fun invoke() {

        val prefs = AppFeatureFlags.getInstance().preferences
        // A missing key reads as false and so counts as not yet installed; once the flag is true,
        // `invoke` does nothing.
        if (!prefs.getBoolean("isAppInstalled", false)) {
            val orgId = e_2.getOrgIdFromEmail();
            if (orgId.length > 0) {
                // Starts empty, so when neither source has a value the parameter is still sent, as
                // an empty string.
                var firstLoginDateTime: String? = ""
                if (CommonUtils.isNonEmptyString(AppGlobals.cachedFirstLoginDatetime)) {
                    firstLoginDateTime = AppGlobals.cachedFirstLoginDatetime!!
                } else if (e_2.P()) {
                    // Read only when the cached global is empty and `e_2.P()` holds; the result
                    // may be null, as the nullable type allows.
                    firstLoginDateTime =
                        KeyValueStore.getInstance().getValue("isAppInstalledTime");
                }
                val apiUrl = "https://api.example/mobile/native-login-log.php"
                val param = hashMapOf(
                    Pair("dri", MyUtility.generateEncryptedToken()),
                    Pair("platform", "android"),
                    Pair(
                        "app_version",
                        "4.80.20"
                    ),
                    Pair("first_login_datetime", firstLoginDateTime),
                    Pair("os_version", Build.VERSION.SDK_INT.toString()),
                    Pair("device_model", Build.MANUFACTURER + " " + Build.MODEL),
                    Pair("org_id", e_2.getOrgIdFromEmail()),
                    Pair("people_id", AppGlobals.getPeopleId()),
                )
                val viewModel = loginActivity!!.apiRepository!!
                // The request block is created and run; a failed send is only logged, so the
                // login screen goes on.
                try {
                    LogPostRequest(viewModel.repository, apiUrl, param)()
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
            }
        }
    }

}
