package maintenance

import android.app.Activity
import app.dispatch2.StateActionRunnable
import io.reactivex.functions.Consumer
import network.NetworkStateEvent

/** Shows the maintenance segments screen online or offline as the connection changes, on the main thread. */
class MaintenanceNetworkConsumer(@JvmField val activity: Activity) : Consumer<Any> {
    override fun accept(event: Any) {
        if (event is NetworkStateEvent) {
            activity.runOnUiThread(StateActionRunnable(18, this, event))
        }
    }
}
