/*
 * Row holder for a manage-awards list that keeps its binding, context and IManageAwardListener for
 * callers.
 */
package app.feed.viewholder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

import app.callbacks.NominationsAdapter

import app.databinding2.ManageAwardsListBinding

class ManageAwardsListViewHolder(val binding: ManageAwardsListBinding, val context: Context, val manageAwardListener: IManageAwardListener) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Starts null and is never assigned inside this holder.
     */
    var adapter: NominationsAdapter? = null

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
