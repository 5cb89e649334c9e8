package app.search

import androidx.recyclerview.widget.RecyclerView
import app.searchmodel.SearchSectionItem
import databinding.SfRecentPopularSeparatorBinding

/** The line between the recent and popular searches; it shows no item data. */
class SearchSeparatorViewHolder(val binding: SfRecentPopularSeparatorBinding) :
    RecyclerView.ViewHolder(binding.root) {

    // A separator draws only its line, whatever the item.
    fun bind(item: SearchSectionItem) {
    }
}
