package app.hometiles

import androidx.recyclerview.widget.RecyclerView
import app.contentlist.ContentListAdapter
import app.homemodel.HomeTileHeaderModel
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import databinding.SfListItemHomeContentTabBinding

/** The "assigned to you" home tile: must reads and on-boarding content under two tabs. */
class ContentTabViewHolder(
    val binding: SfListItemHomeContentTabBinding,
    val callback: IRecyclerViewClickListener<Any>
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: ContentListAdapter? = null

    /** Shows items as the tile's list; sectionType tells "show all" which list it is. */
    fun showContent(title: String, sectionType: Int, items: List<Any?>?) {
        binding.setSectionType(sectionType)
        binding.setTileData(HomeTileHeaderModel(typeOfData = sectionType, items = items, title = title))
        adapter?.replaceItems(items ?: emptyList())
    }
}
