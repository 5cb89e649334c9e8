/*
 * Holds one inflated award row binding, along with the adapter that created it and the parent
 * group it was inflated for, so binding code can reach adapter state through the holder.
 */
package app.awards2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AwardItemBinding

class AwardViewHolder(
    val adapter: AwardsAdapter,
    val binding: AwardItemBinding,
    parent: ViewGroup
) : RecyclerView.ViewHolder(binding.root) {
    val parentView: ViewGroup
    init {
        parentView = parent
    }

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }
}
