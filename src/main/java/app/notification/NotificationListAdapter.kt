/*
 * Feeds a RecyclerView from one mixed list, where each entry's class picks its row type, holder
 * and binding. A tap on a notification row reports its current position to the callback, refreshes
 * that row, and asks the callback to open content only when the notification names a contentId.
 */
package app.notification

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.hometiles.TileRowViewHolder
import app.model.NotificationItem
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.notification.handlers.NavigationOnClick
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import notifications.list.HeaderItem

/**
 * The rows of the notification list, read from [items] itself: notifications (unread in bold),
 * section titles, and a loader row for anything else. A tap marks the notification read and
 * opens its content through [callback].
 */
class NotificationListAdapter(
    private val items: ArrayList<Any>,
    private val context: Context,
    private val callback: NavigationOnClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The row type is read from the item at that position, so any other object, a loader marker
     * for example, shows a ProgressBar.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is NotificationItem -> NOTIFICATION
        is HeaderItem -> HEADER
        else -> LOADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        NOTIFICATION -> TileRowViewHolder.create(parent)
        HEADER -> object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            // With a density of 2.0, the 12dp padding is 24px on three sides and 12px at the
            // bottom.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding / 2)
            setTypeface(null, Typeface.BOLD)
        }) {}
        else -> object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is NotificationItem -> {
                val row = holder as TileRowViewHolder
                // The position is read at tap time through bindingAdapterPosition, so a row that
                // moved since it was bound reports its current index.
                row.bind(item, item.text, AppUtils.formatDateWithTime(context, item.createdAt, true), IRecyclerViewClickListener<Any> { open(item, holder.bindingAdapterPosition) })
                (row.itemView.findViewById<TextView>(com.simpplr.cb.envestnet.R.id.txtRowTitle))
                    .setTypeface(null, if (item.isRead == true) Typeface.NORMAL else Typeface.BOLD)
            }
            is HeaderItem -> (holder.itemView as TextView).text = item.title
        }
    }

    private fun open(item: NotificationItem, position: Int) {
        // A null isRead counts as unread, both here and for the bold title.
        if (item.isRead != true) callback.makeActivityNotificatiosAsRead(item.id, position)
        // The row is rebound so its typeface shows whatever read state the item now holds.
        notifyItemChanged(position)
        val details = item.details ?: return
        val info = HashMap<String, Any>()
        details.contentId?.let { info["contentId"] = it }
        details.contentType?.let { info["contentType"] = it }
        details.siteId?.let { info["siteId"] = it }
        // A null text is sent as an empty string, and the actionable flag as "true" or "false".
        info["ItemText"] = item.text ?: ""
        info["showApprovreject"] = (item.isActionable == true).toString()
        // Without a contentId, nothing is opened, even when a type or site id is present.
        if (info.containsKey("contentId")) callback.getContentTypeApi(info)
    }

    companion object {
        const val NOTIFICATION = 0
        const val HEADER = 1
        const val LOADER = 2
    }
}
