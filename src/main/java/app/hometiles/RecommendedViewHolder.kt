package app.hometiles

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contentlist.ContentListAdapter
import app.homemodel.HomeTileHeaderModel
import app.homemodel.RecommendedSection
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import databinding.SfListItemHomeContentTabBinding

/** The "top picks" home tile: recommended and popular content under two tabs. */
class RecommendedViewHolder(
    val binding: SfListItemHomeContentTabBinding,
    val callback: IRecyclerViewClickListener<Any>
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: ContentListAdapter? = null

    /** Shows the recommended list (or the popular one) of section; sectionType tells "show all" which. */
    fun showContent(section: RecommendedSection, recommended: Boolean, sectionType: Int, title: String) {
        val items = if (recommended) section.recommended else section.popular
        if (adapter == null) {
            binding.setCallback(callback)
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            adapter = ContentListAdapter(callback, 0)
            binding.recyclerView.adapter = adapter
        }
        binding.setSectionType(sectionType)
        binding.setTileData(HomeTileHeaderModel(typeOfData = sectionType, items = items, title = title))
        adapter?.replaceItems(items ?: emptyList())
    }
}
