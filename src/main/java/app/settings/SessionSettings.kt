/*
 * Resolves session settings by branching on AppHelper.appType. Type 1 reads from AppPreferences,
 * type 2 reads from e_2, and any other value gives an empty string, 0 or false. The login flag and
 * the base-URL marker skip that branching and go straight to the "NextPageTokenPopular"
 * preferences file, which is the same file the preferences field opens.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.bootstrap.AppHelper
import app.config2.AppPreferences
import app.context.BaseApplication
import com.google.gson.internal.e_2
import app.tasks.Utils

object SessionSettings {
    /**
     * This is opened when the object is first touched, so BaseApplication.getInstance() must
     * already return the application by then.
     */
    @JvmField
    val preferences: SharedPreferences = BaseApplication.getInstance().getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBaseUrl(): String {
            // For example, appType 1 returns the AppPreferences value, while appType 0 or 3 falls
            // through to an empty string.
            return when {
                AppHelper.appType == 1 -> {
                    AppPreferences.getBaseUrl()
                }
                AppHelper.appType == 2 -> {
                    e_2.f()
                }
                else -> ""
            }
        }
    @JvmStatic
    fun getBrandColor(): Int {
            // Any unknown app type gives 0 as the colour value.
            return when {
                AppHelper.appType == 1 -> {
                    AppPreferences.getBrandColor()
                }
                AppHelper.appType == 2 -> {
                    e_2.g()
                }
                else -> 0
            }
        }
    @JvmStatic
    fun getAppCode(): String {
            return when {
                AppHelper.appType == 1 -> {
                    AppPreferences.getBundleCode()
                }
                AppHelper.appType == 2 -> {
                    // e_2.r() runs only for its effect; the branch's value is that of e_2.k(), its
                    // last expression.
                    e_2.r()
                    e_2.k()
                }
                else -> ""
            }
        }
    @JvmStatic
    fun getSegmentId(): String {
            return when {
                AppHelper.appType == 1 -> {
                    AppPreferences.getSegmentId()
                }
                AppHelper.appType == 2 -> {
                    // As in getAppCode, e_2.r() is called first and e_2.L() supplies the result.
                    e_2.r()
                    e_2.L()
                }
                else -> ""
            }
        }
    @JvmStatic
    fun getPlrUserActive(): String {
            return when {
                AppHelper.appType == 1 -> {
                    AppPreferences.getSimpplrUserActive()
                }
                AppHelper.appType == 2 -> {
                    e_2.N()
                }
                else -> ""
            }
        }
    @JvmStatic
    fun isUserLoggedIn(): Boolean {
            // This opens the file again rather than using preferences. An absent "setUserLoggedIn" key
            // reads as false.
            return BaseApplication.getInstance().getSharedPreferences("NextPageTokenPopular",
                    Context.MODE_PRIVATE).getBoolean("setUserLoggedIn", false)
        }
    @JvmStatic
    fun isFeatureEnabled(): Boolean {
            // For type 1 the result is AppPreferences.isMaintenanceModeOn(), exactly as stored;
            // unknown types give false.
            return when {
                AppHelper.appType == 1 -> {
                    AppPreferences.isMaintenanceModeOn()
                }
                AppHelper.appType == 2 -> {
                    e_2.a0()
                }
                else -> false
            }
        }
    @JvmStatic
    fun isVerified(): Boolean {
            return when {
                AppHelper.appType == 1 -> {
                    AppPreferences.isSegmentEnabledStored()
                }
                AppHelper.appType == 2 -> {
                    // e_2.r() runs first, and e_2.c0() decides the returned Boolean.
                    e_2.r()
                    e_2.c0()
                }
                else -> false
            }
        }
    @JvmStatic
    fun isAccountActive(): Boolean {
            // Type 1 answers with AppPreferences.isSegmentationInProgress(), and unknown types
            // give false.
            return when {
                AppHelper.appType == 1 -> {
                    AppPreferences.isSegmentationInProgress()
                }
                AppHelper.appType == 2 -> {
                    e_2.g0()
                }
                else -> false
            }
        }
    @JvmStatic
    fun getUserEmail(): String {
            return when {
                AppHelper.appType == 1 -> {
                    // Type 1 returns AppPreferences.getSfUserId() as the value.
                    AppPreferences.getSfUserId()
                }
                AppHelper.appType == 2 -> {
                    e_2.h0()
                }
                else -> ""
            }
        }

    @JvmStatic
    fun markBaseUrlAvailable() {
        // Both known types store true under "IsBaseUrlAvailable" in the "NextPageTokenPopular"
        // file; any other appType writes nothing.
        when {
            AppHelper.appType == 1 -> {
                AppPreferences.getInstance()
                Utils.saveBooleanPreference(BaseApplication.getInstance(), "NextPageTokenPopular", Context.MODE_PRIVATE, "IsBaseUrlAvailable", true)
            }
            AppHelper.appType == 2 -> {
                e_2.r()
                Utils.saveBooleanPreference(BaseApplication.getInstance(), "NextPageTokenPopular", Context.MODE_PRIVATE, "IsBaseUrlAvailable", true)
            }
        }
    }
}
