package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding

/**
 * Binds one list item; the adapter reference may be null.
 */
class ListItemViewHolder(
    val adapter: DraleLorAdapter?,
    val binding: ListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
