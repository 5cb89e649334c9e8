package feedbackui

import android.widget.Button
import app.events3.FlagSet
import com.oblalin.aurora.zeus.help.HelpFeedbackActivity
import com.simpplr.cb.envestnet.R
import rxbus.NetworkState
import rxbus.NetworkStateEvent

/**
 * Bus events of the help and feedback screen: mode 0 connectivity changes (offline bar), mode 1
 * the form's on/off switch (the submit button).
 */
class FeedbackCallback(private val activity: HelpFeedbackActivity, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (mode) {
            0 -> {
                val state = event as? NetworkStateEvent ?: return
                if (state.state == NetworkState.NETWORK_STATE_CONNECTED) activity.showOnlineMode()
                else activity.showOfflineMode()
            }
            else -> {
                val flags = event as FlagSet
                activity.findViewById<Button>(R.id.submit).isEnabled = flags.enabled
            }
        }
    }
}
