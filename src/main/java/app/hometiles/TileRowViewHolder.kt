/*
 * Turns one tile item of any type into a two-line row: the two-argument bind matches the item's
 * class to pick a title and a second line, then the four-argument bind fills both text views and
 * wires the tap. The views are looked up once, when create inflates the shared row layout.
 */
package app.hometiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.model.home.model.Item
import com.oblalin.aurora.commons.model.home.model.page.PageCategoryItem
import com.oblalin.aurora.commons.model.site.Category
import com.oblalin.aurora.sfcore.home.model.site.SiteItem
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import model.PeopleItem2
import com.simpplr.cb.envestnet.R

/** A row of a home tile's list: a title, an optional second line; a tap hands the item on. */
class TileRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.txtRowTitle)
    private val subtitle: TextView = view.findViewById(R.id.txtRowSubtitle)

    /**
     * Text, second-line visibility and listener are all set on every bind, so a recycled row keeps
     * nothing from an earlier item; a blank or null second line hides that view.
     */
    fun bind(item: Any?, text: String?, secondLine: String?, callback: IRecyclerViewClickListener<Any>?) {
        title.text = text
        subtitle.text = secondLine
        subtitle.visibility = if (secondLine.isNullOrBlank()) View.GONE else View.VISIBLE
        itemView.setOnClickListener { if (item != null) callback?.onItemClick(item) }
    }

    /** Binds a tile item of any kind the home tiles list: content, link, category, site or person. */
    fun bind(item: Any?, callback: IRecyclerViewClickListener<Any>?) {
        // The first matching branch wins. Content shows its site name, or the author when the site
        // name is null, and links show their URL under the title. Any other type shows its
        // toString(), and null shows no text.
        when (item) {
            is ContentEntity -> bind(item, item.title, item.siteName ?: item.authorName, callback)
            is Item -> bind(item, item.title, item.url, callback)
            is Category -> bind(item, item.name, null, callback)
            is PageCategoryItem -> bind(item, item.categoryName, null, callback)
            is SiteItem -> bind(item, item.name, null, callback)
            is PeopleItem2 -> bind(item, item.name, item.title, callback)
            is PeopleListItemEntity -> bind(item, item.name, item.title, callback)
            else -> bind(item, item?.toString(), null, callback)
        }
    }

    /**
     * Inflated without attaching to the parent, because RecyclerView adds the row itself.
     */
    companion object {
        fun create(parent: ViewGroup): TileRowViewHolder = TileRowViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.sf_list_item_home_tile_row, parent, false)
        )
    }
}
