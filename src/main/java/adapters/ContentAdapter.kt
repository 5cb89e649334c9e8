/*
 * Shows a list of rows that can be replaced and passes a tapped row's item to the listener
 * function. Content entities are bound with their title and site name; any other item goes to the
 * holder's generic bind.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hometiles.TileRowViewHolder
import com.oblalin.aurora.commons.database.zeus.tables.ContentEntity

/** The contents of a type-2 show-all list of content [type]; a tap hands the item to [listener]. */
class ContentAdapter(
    private val listener: (Any?) -> Unit,
    val type: Int
) : RecyclerView.Adapter<TileRowViewHolder>() {

    private val items = ArrayList<Any?>()

    /**
     * Adapts the plain function to the listener type the row holder takes.
     */
    private val rowListener = com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<Any> { listener(it) }

    fun setData(list: List<*>?) {
        items.clear()
        // A null list clears all rows.
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileRowViewHolder = TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: TileRowViewHolder, position: Int) {
        when (val item = items[position]) {
            is ContentEntity -> holder.bind(item, item.title, item.siteName, rowListener)
            else -> holder.bind(item, rowListener)
        }
    }
}
