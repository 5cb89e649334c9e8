package app.login

import android.app.Activity
import android.view.WindowManager
import com.google.gson.internal.e_2

/** Applies the branding just stored at log-in to the screen that logged in. */
object TensorHolder {

    /** Colours the status bar of [activity] with the stored header colour (else the brand colour); main thread only. */
    @JvmStatic
    fun initialize(activity: Activity) {
        val window = activity.window ?: return
        // statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = e_2.h()
    }
}
