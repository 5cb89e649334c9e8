/*
 * Holds a row's feed-item binding together with the adapter that owns it, and fixes this row's
 * view type at 0.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractFeedItemBinding

class ItemViewHolder constructor(val adapter: DraleLorAdapter, val binding: AbstractFeedItemBinding):
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
