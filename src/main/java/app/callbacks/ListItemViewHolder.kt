/*
 * Holds one DraleLorShowAllColleaguesListItemBinding, whose root is the row view, together with a
 * nullable DraleLorAdapter reference.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.binding.DraleLorShowAllColleaguesListItemBinding

class ListItemViewHolder(
    val adapter: DraleLorAdapter?,
    val binding: DraleLorShowAllColleaguesListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
