/*
 * Wraps an award-list row for a RecyclerView: it keeps the generated binding, a context and an
 * award listener, plus a nullable adapter field that starts unset.
 */
package app.feed.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.RecentWinnersAdapter
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import databinding.AwardListBinding

class AwardListViewHolder(val binding: AwardListBinding, val context: Context, val manageAwardListener: IManageAwardListener) :
    RecyclerView.ViewHolder(binding.root) {
    var listAdapter: RecentWinnersAdapter? = null
    companion object {
        const val viewType = 0
    }

}
