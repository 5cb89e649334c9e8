/*
 * Reacts to events on the show-all screen, and kind fixes which event type is expected. Kind 0
 * shows the snackbar text view for an AlertEvent, while any other kind passes a NetworkStateEvent
 * to an ActionRunnable run on the UI thread.
 */
package app.showall.listeners

import com.google.gson.internal.e_2
import com.oblalin.aurora.zeus.show_all.HomeShowAllActivity
import events.AlertEvent
import network.NetworkStateEvent
import app.api.ContentActions
import app.dispatch4.ActionRunnable
import app.ui.ViewUtils

// kind selects which event type this handler reacts to
class ShowAllEventHandler(
    val activity: HomeShowAllActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                val alertEvent = any as AlertEvent

                // The flags are checked in order, so only the first true one acts; with none set,
                // nothing happens.
                if (alertEvent.isVisible) {
                    e_2.r()
                    ViewUtils.showView(activity.binding.snackbarTextView)
                    ContentActions.getInstance()
                } else if (alertEvent.isRemoved) {
                    ViewUtils.showView(activity.binding.snackbarTextView)
                } else if (alertEvent.isConnectionSlow) {
                    e_2.r()
                    ViewUtils.showView(activity.binding.snackbarTextView)
                }
            }

            else -> {
                val event = any as NetworkStateEvent
                // runOnUiThread runs the action at once when called on the UI thread and posts it
                // otherwise.
                activity.runOnUiThread(ActionRunnable(29, event, activity))
            }
        }
    }
}
