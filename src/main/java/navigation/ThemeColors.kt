package navigation

import android.content.Context
import android.content.Intent
import com.oblalin.aurora.application.App
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity
import com.oblalin.aurora.zeus.navigation_drawer.Appinitialzation.MaintainanceSegmentsActivity

/** Intents for the screens the launch flow routes to, for the app type in use (1 or 2). */
object ThemeColors {

    @JvmStatic
    fun loginIntent(context: Context): Intent =
        if (App.getAppType() == 2) Intent(context, ZeusLoginActivity::class.java)
        else Intent(context, LoginActivity::class.java)

    /** The maintenance / segmentation status screen. */
    @JvmStatic
    fun statusIntent(context: Context): Intent =
        if (App.getAppType() == 2) Intent(context, MaintainanceSegmentsActivity::class.java)
        else Intent(context, MaintenanceModeActivity::class.java)

    /** The home shell, as log-in and the other screens open it; both app types use it. */
    @JvmStatic
    fun homeIntent(context: Context): Intent = Intent(context, Home_BaseActivity::class.java)
}
