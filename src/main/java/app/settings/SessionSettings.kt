package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.bootstrap.AppHelper
import app.config2.AppPreferences
import app.context.BaseApplication
import com.google.gson.internal.e_2
import preferences.PreferenceWriter

object SessionSettings {
    /**
     * Same "NextPageTokenPopular" file that isUserLoggedIn reads and markBaseUrlAvailable writes;
     * keep the name identical everywhere.
     */
    @JvmField
    val prefs: SharedPreferences = BaseApplication.getInstance().getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)

    @JvmStatic
    val baseUrl: String
        get() {
            // Every getter here follows the same rule: app type 1 reads AppPreferences, type 2
            // reads e_2, and any other type gets the default ("", 0 or false).
            return when {
                AppHelper.getAppType() == 1 -> {
                    AppPreferences.getBaseUrl()
                }
                AppHelper.getAppType() == 2 -> {
                    e_2.f()
                }
                else -> ""
            }
        }
    @JvmStatic
    val environmentId: Int
        get() {
            return when {
                AppHelper.getAppType() == 1 -> {
                    AppPreferences.getBrandColor()
                }
                AppHelper.getAppType() == 2 -> {
                    e_2.g()
                }
                else -> 0
            }
        }
    @JvmStatic
    val appCode: String
        get() {
            return when {
                AppHelper.getAppType() == 1 -> {
                    AppPreferences.getInstance().code
                }
                AppHelper.getAppType() == 2 -> {
                    // e_2.r() is called first and its result discarded; keep it ahead of e_2.k(),
                    // and likewise in segmentId and isVerified.
                    e_2.r()
                    e_2.k()
                }
                else -> ""
            }
        }
    @JvmStatic
    val segmentId: String
        get() {
            return when {
                AppHelper.getAppType() == 1 -> {
                    AppPreferences.getInstance().segmentId
                }
                AppHelper.getAppType() == 2 -> {
                    e_2.r()
                    e_2.L()
                }
                else -> ""
            }
        }
    @JvmStatic
    val plrUserActive: String
        get() {
            return when {
                AppHelper.getAppType() == 1 -> {
                    AppPreferences.getPlrUserActive()
                }
                AppHelper.getAppType() == 2 -> {
                    e_2.N()
                }
                else -> ""
            }
        }
    @JvmStatic
    val isUserLoggedIn: Boolean
        get() {
            // This opens the file again rather than using prefs. An absent "setUserLoggedIn" key
            // reads as false.
            return BaseApplication.getInstance().getSharedPreferences("NextPageTokenPopular",
                    Context.MODE_PRIVATE).getBoolean("setUserLoggedIn", false)
        }
    @JvmStatic
    val isFeatureEnabled: Boolean
        get() {
            return when {
                AppHelper.getAppType() == 1 -> {
                    AppPreferences.isMaintenanceModeOn()
                }
                AppHelper.getAppType() == 2 -> {
                    e_2.a0()
                }
                else -> false
            }
        }
    @JvmStatic
    val isVerified: Boolean
        get() {
            return when {
                AppHelper.getAppType() == 1 -> {
                    AppPreferences.getInstance().isSegmentEnabledStored
                }
                AppHelper.getAppType() == 2 -> {
                    e_2.r()
                    e_2.c0()
                }
                else -> false
            }
        }
    @JvmStatic
    val isAccountActive: Boolean
        get() {
            return when {
                AppHelper.getAppType() == 1 -> {
                    AppPreferences.isSegmentationInProgress()
                }
                AppHelper.getAppType() == 2 -> {
                    e_2.g0()
                }
                else -> false
            }
        }
    @JvmStatic
    val userEmail: String
        get() {
            return when {
                AppHelper.getAppType() == 1 -> {
                    AppPreferences.getSfUserId()
                }
                AppHelper.getAppType() == 2 -> {
                    e_2.h0()
                }
                else -> ""
            }
        }

    @JvmStatic
    fun markBaseUrlAvailable() {
        // Both known app types write the same true flag, and only type 2 calls e_2.r() first. Any
        // other app type writes nothing.
        when {
            AppHelper.getAppType() == 1 -> {
                // The returned instance is not used.
                AppPreferences.getInstance()
                PreferenceWriter.putBoolean(BaseApplication.getInstance(), "NextPageTokenPopular", Context.MODE_PRIVATE, "IsBaseUrlAvailable", true)
            }
            AppHelper.getAppType() == 2 -> {
                e_2.r()
                PreferenceWriter.putBoolean(BaseApplication.getInstance(), "NextPageTokenPopular", Context.MODE_PRIVATE, "IsBaseUrlAvailable", true)
            }
        }
    }
}
