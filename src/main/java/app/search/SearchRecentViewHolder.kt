/*
 * Binds a site, content or plain term from the recent searches: it picks a placeholder by the
 * item's type, loads the item's image over it when there is one, sets the name and passes taps on
 * to the listener.
 */
package app.search

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import databinding.SfListItemTypeAutoSerchOtherLayoutBinding

/**
 * A site, content or plain term searched before: its picture (or an icon of its kind) and name; a
 * tap hands it to the listener.
 */
class SearchRecentViewHolder(
    val binding: SfListItemTypeAutoSerchOtherLayoutBinding,
    private val picasso: Picasso,
    val context: Context,
    private val listener: IRecyclerViewClickListener<ISearchBaseModel>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Recent_search) {
        val root = binding.root
        val icon = root.findViewById<ImageView>(R.id.recentIcon)
        // Only a type of "site", in any letter case, gets the site icon; every other type, null
        // included, gets the page icon, because equals on a null receiver with a non-null argument
        // returns false.
        val placeholder = if (item.type.equals("site", ignoreCase = true)) R.drawable.site_40x40 else R.drawable.page_40x40
        if (item.imageUrl.isNullOrEmpty()) {
            icon.setImageResource(placeholder)
        } else {
            // The type's icon also serves as Picasso's placeholder while the image loads.
            picasso.load(item.imageUrl).placeholder(placeholder).into(icon)
        }
        root.findViewById<TextView>(R.id.recentName).text = item.name
        root.setOnClickListener { listener.onItemClick(item) }
    }
}
