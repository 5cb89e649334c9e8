/*
 * Handles RxJava events for a NavigationDrawerActivity. The mode fixed at construction decides
 * which event type accept casts its argument to and how the drawer or alert views react. Mode 0
 * renames the profile entry at the top of the drawer, and mode 1 may prompt once to connect a
 * SharePoint account. Mode 2 hides a dismissed alert, and the remaining modes rebuild the drawer
 * items: mode 3 from the event's own flags, the others from stored preferences.
 */
package app.feedback

import app.config2.AppPreferences
import app.controllers.WebViewFactoryAdapter
import com.oblalin.aurora.commons.utils.DialogUtils
import events.AlertEvent
import events.GenericEvent
import app.events.PollingEvent
import app.navmodel.ProfileModel
import app.util4.AppUtils
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import feed.event.EmployeeEvent
import feed.event.FeedbackEvent
import feed.event.LaunchpadEvent
import io.reactivex.functions.Consumer

class EventConsumer constructor(
    val activity: NavigationDrawerActivity,
    val mode: Int
) :
    Consumer<Any?> {

    override fun accept(obj: Any?) {
        when (mode) {
            0 -> {
                val pollingBackEvent = obj as PollingEvent?
                val drawerItems = activity.navigationDrawerItemModelList
                // The name is copied only when the first drawer entry is a ProfileModel, and a
                // null event then fails at the !!. The adapter is told that position 0 changed, so
                // only that row is redrawn.
                if (drawerItems.size > 0) {
                    val drawerItem = drawerItems[0]
                    if (drawerItem is ProfileModel) {
                        drawerItem.name = pollingBackEvent!!.name
                        drawerItems[0] = drawerItem
                        activity.drawerAdapter!!.notifyItemChanged(0)
                    }
                }
            }

            1 -> {
                val showHideEvent = obj as Boolean?
                if (!WebViewFactoryAdapter
                        .getCompatInstance().isConnectedSharePointAccount
                    && !AppUtils.sessionCleared
                ) {
                    // The flag is set before the dialog is shown, so while sessionCleared stays
                    // true, later events of this kind show nothing. NavigationCallbacks with mode
                    // 2 handles the answer, which falls to its branch that opens
                    // ConnectAccountsActivity.
                    AppUtils.sessionCleared = true
                    DialogUtils.showConnectAccountDialog(
                        activity,
                        NavigationCallbacks(activity, 2)
                    )
                }
            }

            2 -> {
                val event = obj as AlertEvent?
                if (event!!.dismissed) {
                    activity.toggleAlertVisibility(false)
                }
            }

            3 -> {
                val event = obj as EmployeeEvent?
                if (activity.drawerAdapter != null) {
                    activity.populateDrawerItems(
                        event!!.eventOn,
                        event.feedOn,
                        event.employeeAdvocacyEnabled
                    )
                }
            }

            4 -> {
                // Modes 4, 5 and the fallback differ only in the event type they cast to; each
                // rebuilds the drawer from the saved event, feed and advocacy flags rather than
                // from the event object.
                val feedbackEvent = obj as FeedbackEvent?
                if (activity.drawerAdapter != null) {
                    activity.populateDrawerItems(
                        AppPreferences.isEventOn(),
                        AppPreferences.isFeedOn(),
                        AppPreferences.isEmployeeAdvocacyEnabled()
                    )
                }
            }

            5 -> {
                val launchpadEvent = obj as LaunchpadEvent?
                if (activity.drawerAdapter != null) {
                    activity.populateDrawerItems(
                        AppPreferences.isEventOn(),
                        AppPreferences.isFeedOn(),
                        AppPreferences.isEmployeeAdvocacyEnabled()
                    )
                }
            }

            else -> {
                val event = obj as GenericEvent?
                if (activity.drawerAdapter != null) {
                    activity.populateDrawerItems(
                        AppPreferences.isEventOn(),
                        AppPreferences.isFeedOn(),
                        AppPreferences.isEmployeeAdvocacyEnabled()
                    )
                }
            }
        }
    }
}
