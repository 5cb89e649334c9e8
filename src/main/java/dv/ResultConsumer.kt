package dv

import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
import events.ConnectionEvent
import io.reactivex.functions.Consumer
import logging.Logger
import network.NetworkStateEvent

/**
 * Bus events of the type-2 share screen; [kind] is the bus: 0 connection-bar events (the
 * snackbar is hidden), 1 that bus's errors, 2 connectivity changes (offline or back online).
 */
class ResultConsumer(val activity: ShareCampaignActivity, val kind: Int) : Consumer<Any?> {

    override fun accept(event: Any?) {
        when (kind) {
            0 -> if (event is ConnectionEvent && (event.isConnected || event.isReconnected || event.isDisconnected)) {
                activity.snackbarTextView.visibility = View.GONE
            }
            1 -> if (event is Throwable) Logger.logException(event)
            else -> if (event is NetworkStateEvent) {
                activity.runOnUiThread {
                    if (event.isDeviceConnected) activity.showOnlineMode() else activity.showOfflineMode()
                }
            }
        }
    }
}
