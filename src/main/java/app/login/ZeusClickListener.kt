package app.login

import android.view.View
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity

// Mode 0 starts the login with the activity's bundle; any other mode goes back.
class ZeusClickListener(private val activity: ZeusLoginActivity, private val mode: Int) : View.OnClickListener {
    /**
     * Any mode other than 0, including negative values, goes back.
     */
    override fun onClick(v: View): Unit = when (mode) {
        0 -> activity.startLogin(activity.bundle, true)
        else -> activity.onBackPressed()
    }
}
