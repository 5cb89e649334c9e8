/*
 * Holds one DraleLorShowAllListItemBinding, whose root is the row view, together with a nullable
 * DraleLorAdapter reference.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.binding.DraleLorShowAllListItemBinding

class ListItemSecondaryViewHolder(
    val adapter: DraleLorAdapter?,
    val binding: DraleLorShowAllListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
