/*
 * Lists a site's content rows for the content tab. setItems replaces the whole list and redraws
 * it; each bound row shows the item's type and title and passes a tap to the fragment's
 * onItemClick. ContentObserverCallback makes this adapter and hands it every new list.
 */
package sitecontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import com.simpplr.cb.envestnet.R
import media.ContentItem

/** The rows of a site's content tab (type 2): each shows its type and title and opens on a tap. */
class SiteContentListAdapter(private val fragment: ObvaFenContentFragment) :
    RecyclerView.Adapter<SiteContentListAdapter.RowHolder>() {

    private val items = ArrayList<ContentItem>()

    fun setItems(list: List<ContentItem?>) {
        items.clear()
        // Null entries are dropped, so positions count only shown rows; [a, null, b] gives two
        // rows.
        items.addAll(list.filterNotNull())
        // Every row is rebound, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.site_content_items_list, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.typeText.text = item.getType()
        holder.titleText.text = item.getTitle()
        // The listener captures this position's item, so a recycled view points at its new item
        // after each bind.
        holder.itemView.setOnClickListener { fragment.onItemClick(item) }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up once per holder, not on each bind.
         */
        val typeText: TextView = view.findViewById(R.id.typeText)
        val titleText: TextView = view.findViewById(R.id.titleText)
    }
}
