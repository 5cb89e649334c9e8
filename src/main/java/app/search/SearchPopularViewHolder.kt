/*
 * Shows one popular search term, which is a SearchSectionItem rather than a stored recent search,
 * and passes that item to the click listener when it is tapped.
 */
package app.search

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.searchmodel.SearchSectionItem
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import databinding.SfListItemSearchTypePopularBinding

/** A popular search term; a tap hands it to the listener. */
class SearchPopularViewHolder(
    val binding: SfListItemSearchTypePopularBinding,
    private val listener: IRecyclerViewClickListener<ISearchBaseModel>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SearchSectionItem) {
        binding.root.findViewById<TextView>(R.id.popularSearchText).text = item.title
        // The click hands over the section item itself, title included, not just its text.
        binding.root.setOnClickListener { listener.onItemClick(item) }
    }
}
