package navigation

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.controllers.WebViewFactoryAdapter
import com.oblalin.aurora.application.App
import com.oblalin.aurora.OnboradingActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import features.AppFeatureFlags
import com.oblalin.aurora.zeus.navigation_drawer.Appinitialzation.MaintainanceSegmentsActivity

/** Intents for the screens the launch flow routes to, for the app type in use (1 or 2). */
object ThemeColors {

    /**
     * The way to log-in: the onboarding pages until "Get started" is tapped (logging out shows them
     * again), then the e-mail check, which opens the log-in of the app type.
     */
    @JvmStatic
    fun loginIntent(context: Context): Intent {
        val prefs = if (App.getAppType() == 2) AppFeatureFlags.getInstance().preferences
            else WebViewFactoryAdapter.getCompatInstance().preferences as SharedPreferences
        return if (!prefs.getBoolean("isOnboardingTutorialsShown", false)) Intent(context, OnboradingActivity::class.java)
            else Intent(context, VerifyEmailActivity::class.java)
    }

    /** The maintenance / segmentation status screen. */
    @JvmStatic
    fun statusIntent(context: Context): Intent =
        if (App.getAppType() == 2) Intent(context, MaintainanceSegmentsActivity::class.java)
        else Intent(context, MaintenanceModeActivity::class.java)

    /** The home shell, as log-in and the other screens open it; both app types use it. */
    @JvmStatic
    fun homeIntent(context: Context): Intent = Intent(context, Home_BaseActivity::class.java)
}
