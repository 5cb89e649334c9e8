/*
 * Click listener that, whatever type value it was built with, asks the given ActivityViewHolder to
 * show the recipients of its ActivityItem.
 */
package app.feed.viewholder

import android.view.View

import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem

class ActivityItemClickListener(
    private val holder: ActivityViewHolder,
    private val item: ActivityItem,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> holder.showRecipients(item)
            else -> holder.showRecipients(item)
        }
    }
}
