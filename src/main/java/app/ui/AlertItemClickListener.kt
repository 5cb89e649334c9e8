/*
 * Handles taps on an alert row, where a nonzero value dismisses the alert and zero opens its link.
 * Dismissing needs a network connection and a non-empty alertId. It sends the dismiss request,
 * removes the alert from the cached JSON list in the database, lowers the stored alert count and
 * posts an AlertEvent. It then drops the row from the adapter, and once none remain it closes the
 * dialog and any AlertNotificationActivity host.
 */
package app.ui

import android.view.View
import app.callbacks2.SyncCallback
import app.callbacks2.SyncServerOperations
import app.config2.AppPreferences
import app.util.CommonUtils
import com.google.gson.Gson
import com.oblalin.aurora.commons.database.core.tables.HomeCaching
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.utils.AlertNotificationActivity
import database.DatabaseManager
import events.AlertEvent
import events.AppEventBus
import models.Alert
import java.util.WeakHashMap

class AlertItemClickListener constructor(
    val adapter: AlertsAdapter,
    val holder: AlertViewHolder,
    val value: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (value != 0) {
            // The alert is read at holder.adapterPosition each time, so the row must still be
            // bound; adapter.alerts holds untyped items that are cast to Alert.
            if (AppUtils.isNetworkAvailable() && AppUtils.isNonEmpty((adapter.alerts[holder.adapterPosition] as Alert).alertId)) {
                val syncOperations = SyncServerOperations.getInstance()
                val alertId = (adapter.alerts[holder.adapterPosition] as Alert).alertId
                val params = WeakHashMap<String, Any?>()
                params["data"] = alertId
                syncOperations.restApi.alertDismissApi(params).enqueue(SyncCallback(syncOperations, 1))
                // The cache is read, edited and written back as one whole JSON array, and only the
                // first entry whose id matches, ignoring case, is removed.
                val alertList = Gson().fromJson<Any>(DatabaseManager.getInstance().alertList, AlertListTypeToken().type) as ArrayList<Alert>
                for (i in alertList.indices) {
                    if (alertList[i].alertId.equals((adapter.alerts[holder.adapterPosition] as Alert).alertId, ignoreCase = true)) {
                        alertList.removeAt(i)
                        break
                    }
                }
                val json = Gson().toJson(alertList)
                DatabaseManager.getInstance().updateAlert(HomeCaching("alertData", json))
                // The count drops by one whether or not a cached match was found above.
                AppPreferences.setAlertCount(AppPreferences.getAlertCount() - 1)
                val event = AlertEvent()
                event.alertDismissed = true
                AppEventBus.getInstance().post(event)
                // The adapter list and the database cache are changed separately, so the row is
                // removed here even if the cache had no match.
                adapter.alerts.removeAt(holder.adapterPosition)
                adapter.notifyDataSetChanged()
                if (adapter.alerts.isEmpty()) {
                    adapter.dialog.dismiss()
                    if (adapter.context is AlertNotificationActivity) (adapter.context as AlertNotificationActivity).finish()
                }
            } else if (!AppUtils.isNetworkAvailable() && adapter.context is NetworkActivity) {
                CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", adapter.context as NetworkActivity)
            }
        } else {
            // A link tap with an empty url does nothing.
            if (AppUtils.isNonEmpty((adapter.alerts[holder.adapterPosition] as Alert).url)) {
                adapter.handleLinkClick(holder.webView, (adapter.alerts[holder.adapterPosition] as Alert).url!!)
            }

        }
    }

}
