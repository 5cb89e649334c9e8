/*
 * Binds a link from the recent searches to its row: a fixed link icon, the stored name, and a tap
 * that passes the item to the click listener.
 */
package app.search

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import databinding.SfListItemLinksAutoCompleteBinding

/** A link searched before; a tap hands it to the listener, which opens it. */
class SearchLinkViewHolder(
    val binding: SfListItemLinksAutoCompleteBinding,
    private val listener: IRecyclerViewClickListener<ISearchBaseModel>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Recent_search) {
        val root = binding.root
        // Every link gets the same placeholder icon, and no image is loaded from the item.
        root.findViewById<ImageView>(R.id.linkIcon).setImageResource(R.drawable.link_placeholder_feed)
        root.findViewById<TextView>(R.id.linkName).text = item.name
        // The listener is set again on each bind, so a recycled row reports the item it shows now.
        root.setOnClickListener { listener.onItemClick(item) }
    }
}
