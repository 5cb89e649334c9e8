package feedbackui

import android.view.View
import android.widget.Button
import android.widget.TextView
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

    private val hideBar = Runnable {
        activity.findViewById<TextView>(R.id.textViewOfflineText).visibility = View.GONE
    }

    override fun invoke(event: Any?) {
        when (mode) {
            // The offline bar, then the connected one for 2 s, as the app's other screens show them.
            0 -> {
                val state = event as? NetworkStateEvent ?: return
                val bar = activity.findViewById<TextView>(R.id.textViewOfflineText)
                bar.visibility = View.VISIBLE
                bar.setTextColor(activity.getColor(R.color.white_90))
                if (state.state == NetworkState.NETWORK_STATE_CONNECTED) {
                    bar.setBackgroundColor(activity.getColor(R.color.warning1))
                    bar.text = activity.getString(R.string.common_connected)
                    bar.postDelayed(hideBar, 2000L)
                } else {
                    bar.removeCallbacks(hideBar)
                    bar.setBackgroundColor(activity.getColor(R.color.alert_background))
                    bar.text = activity.getString(R.string.common_offline)
                }
            }
            else -> {
                val flags = event as FlagSet
                activity.findViewById<Button>(R.id.submit).isEnabled = flags.enabled
            }
        }
    }
}
