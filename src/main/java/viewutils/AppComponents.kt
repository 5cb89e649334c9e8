package viewutils

import android.content.SharedPreferences
import android.view.View

/** View helpers of the site request screen. */
object AppComponents {

    /** Hides the view and frees its space (GONE). */
    @JvmStatic
    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /** Whether polling is on in [prefs] (a missing "ispollingenabled" key counts as on). */
    @JvmStatic
    fun isEnabled(prefs: SharedPreferences): Boolean = prefs.getBoolean("ispollingenabled", true)
}
