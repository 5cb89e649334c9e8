package campaign

import android.app.Activity
import app.dispatch2.StateActionRunnable
import io.reactivex.functions.Consumer
import network.NetworkStateEvent

/** Shows the campaign info screen online or offline as the connection changes, on the main thread. */
class InfoCampaignHolder(@JvmField val activity: Activity) : Consumer<Any> {
    override fun accept(event: Any) {
        if (event is NetworkStateEvent) {
            activity.runOnUiThread(StateActionRunnable(7, this, event))
        }
    }
}
