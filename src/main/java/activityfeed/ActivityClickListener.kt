package activityfeed

import android.view.View
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem

/** Taps on a recognition row's header (kind 0) or its avatars (kind 1) show the recipients. */
class ActivityClickListener(
    private val holder: ActivityViewHolder,
    private val item: ActivityItem,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.showRecipients(item)
    }
}
