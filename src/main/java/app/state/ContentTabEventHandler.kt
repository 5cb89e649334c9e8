/*
 * Handles one event at a time, and kind decides how the argument is read: an Int for kinds 0 to 2,
 * an AlertEvent for kind 3, and a NetworkStateEvent for every other kind. Every branch acts on the
 * ContentTabActivity given at construction. Network state events are not handled here but wrapped
 * in an ActionRunnable of kind 2 and posted to the UI thread with runOnUiThread.
 */
package app.state

import com.oblalin.aurora.sfcore.navigation_drawer.content_tabs.ContentTabActivity
import app.callbacks2.SyncServerOperations
import app.dispatch4.ActionRunnable
import app.ui.ViewUtils
import app.events.AlertEvent
import network.NetworkStateEvent

class ContentTabEventHandler(
    private val activity: ContentTabActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The integer is never read, and all three branches do the same thing: tab titles are updated
     * only while the view model reports isActive, so an event that arrives while it is false has
     * no effect.
     */
    private fun refreshIfFlagged(integer: Int?) {
        when (this.kind) {
            0 -> {
                if (this.activity.viewModel.isActive) {
                    ContentTabActivity.updateTabTitles(this.activity)
                }
            }
            1 -> {
                if (this.activity.viewModel.isActive) {
                    ContentTabActivity.updateTabTitles(this.activity)
                }
            }
            else -> {
                if (this.activity.viewModel.isActive) {
                    ContentTabActivity.updateTabTitles(this.activity)
                }
            }
        }
    }

    override fun invoke(obj: Any?) {
        when (this.kind) {
            // The cast accepts null, but an argument that is not an Int throws ClassCastException.
            0, 1, 2 -> this.refreshIfFlagged(obj as Int?)
            3 -> {
                val alertEvent = obj as AlertEvent
                // Flags are tested in order, so an event with isSyncRequired set gets the snackbar
                // and a sync even if isHidden or isShown is also true; an event with none of the
                // three set does nothing.
                if (alertEvent.isSyncRequired) {
                    ContentTabActivity.setupSnackbar(this.activity)
                    SyncServerOperations.getInstance().sync()
                } else if (alertEvent.isHidden) {
                    ViewUtils.hideView(this.activity.binding.snackbarTextView)
                } else if (alertEvent.isShown) {
                    ContentTabActivity.setupSnackbar(this.activity)
                }
            }
            else -> this.activity.runOnUiThread(ActionRunnable(2, obj as NetworkStateEvent?, this.activity))
        }
    }
}
