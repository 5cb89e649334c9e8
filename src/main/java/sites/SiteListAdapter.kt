/*
 * Shows a list of items in tile rows. updateList replaces all items and redraws every row, and a
 * tap on a row hands its bound item to the shared listener.
 */
package sites

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hometiles.TileRowViewHolder
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.model.home.model.page.PageCategoryItem

/** The rows of a show-all list of categories ([mode] 1 page categories); a tap hands the item on. */
class SiteListAdapter(
    private val listener: IRecyclerViewClickListener<Any>,
    val mode: Int
) : RecyclerView.Adapter<TileRowViewHolder>() {

    /**
     * Holds items of any type, nulls included; the bind below picks how each is shown.
     */
    private val items = ArrayList<Any?>()

    fun updateList(list: List<*>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileRowViewHolder =
        TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: TileRowViewHolder, position: Int) {
        val item = items[position]
        // A PageCategoryItem is bound with its categoryName as the title and no access value; any
        // other item uses the holder's general bind.
        if (item is PageCategoryItem) holder.bind(item, item.categoryName, null, listener)
        else holder.bind(item, listener)
    }
}
