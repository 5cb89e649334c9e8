package shared

import android.app.ActivityManager
import android.content.Context
import app.context.BaseApplication
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity

/** Launch state of app type 2. */
object SharedUtils {
    /** The tablet content width in pixels, from R.dimen.tab_max_width. */
    @JvmField
    var tabMaxWidth = 0

    /** Set once the launch flow has routed to home. */
    @JvmField
    var homeLaunched = false

    /** True when a task of this app already shows the home screen. */
    @JvmStatic
    fun isHomeRunning(): Boolean {
        val manager = BaseApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.appTasks.any {
            it.taskInfo.topActivity?.className == NavigationDrawerActivity::class.java.name
        }
    }

    /**
     * The configuration has to be loaded before routing while no base URL has been confirmed yet
     * (SessionSettings.markBaseUrlAvailable sets the flag).
     */
    @JvmStatic
    fun isConfigRequired(): Boolean =
        !BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
            .getBoolean("IsBaseUrlAvailable", false)
}
