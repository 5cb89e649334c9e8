package app.hometiles

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.homemodel.HomeTileData
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import databinding.SfListItemSiteAboutBinding

/** A site's "about" tile: heading and the start of the text; "show all" hands the tile on. */
class SiteAboutViewHolder(
    val binding: SfListItemSiteAboutBinding,
    val callback: IRecyclerViewClickListener<Any>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: HomeTileData) {
        val about = item.siteAboutData
        val title = about?.title?.takeIf { it.isNotBlank() } ?: item.title.takeIf { it.isNotBlank() }
            ?: binding.root.context.getString(R.string.sitedetail_about)
        binding.txtTitle.text = title
        binding.txtDescription.text =
            HtmlCompat.fromHtml(about?.description ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        // The home opens a tile's show-all by the tile's type (18, the about tile).
        binding.txtShowAll.setOnClickListener {
            callback.onItemClick(HomeTileData(item.id, item.type, item.variant, item.title, siteAboutData = about).apply { typeOfData = tileType })
        }
    }
}
