/*
 * Binds a links tile into the shared content-tile layout: the header model carries the whole list
 * for "show all", while the row adapter gets at most MAX_ROWS items. A subclass changes only kind
 * and defaultTitle, which bind reads, so the same path serves the sites tile.
 */
package app.hometiles

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.homemodel.HomeTileData
import app.homemodel.HomeTileHeaderModel
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import databinding.SfListItemHomeContentBinding

/** A home tile of links (kind 10) or of sites (kind 12): its rows, "show all" past the cap. */
open class LinksViewHolder(
    val binding: SfListItemHomeContentBinding,
    val callback: IRecyclerViewClickListener<Any>
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: TileListAdapter? = null

    open val kind: Int get() = 10

    open val defaultTitle: Int get() = R.string.launchpad_tab_links

    fun bind(item: HomeTileData) {
        val context = binding.root.context
        // The default is written back into the item, so the header and later binds see it.
        if (item.title.isBlank()) {
            item.title = context.getString(defaultTitle)
        }
        binding.setTitle(item.title)
        binding.setTileData(
            HomeTileHeaderModel(typeOfData = kind, items = item.items, title = item.title, id = item.id, type = item.type)
        )
        binding.setCallback(callback)
        // The layout gets both the full count and the cap; 7 items give a count of 7 and 5 rows.
        binding.setItemCount(item.items?.size ?: 0)
        binding.setMaxCount(MAX_ROWS)
        // Layout manager and adapter are made once per holder; a recycled holder reuses them and
        // only swaps the items.
        if (adapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = TileListAdapter(callback)
            binding.recyclerView.adapter = adapter
        }
        adapter?.setItems((item.items ?: emptyList()).take(MAX_ROWS))
    }

    companion object {
        const val MAX_ROWS = 5
    }
}
