package app.social.campaign

import android.app.Activity
import app.dispatch2.StateActionRunnable
import io.reactivex.functions.Consumer
import network.NetworkStateEvent

/** Shows the campaign share screen online or offline as the connection changes, on the main thread. */
class ShareCampaignHolder(@JvmField val activity: Activity) : Consumer<Any> {
    override fun accept(event: Any) {
        if (event is NetworkStateEvent) {
            activity.runOnUiThread(StateActionRunnable(8, this, event))
        }
    }
}
