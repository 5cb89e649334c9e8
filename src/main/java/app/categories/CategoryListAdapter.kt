/*
 * Shows a list of category rows, each built and bound by TileRowViewHolder with one shared click
 * callback. setItems swaps the whole list.
 */
package app.categories

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hometiles.TileRowViewHolder
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

/** The category rows of a home categories tile; mode 1 for page categories, 2 for site categories. */
class CategoryListAdapter(
    private val callback: IRecyclerViewClickListener<Any>,
    val mode: Int
) : RecyclerView.Adapter<TileRowViewHolder>() {

    /**
     * The list may hold nulls; each entry goes to bind as it is.
     */
    private val items = ArrayList<Any?>()

    fun setItems(newItems: List<Any?>) {
        items.clear()
        items.addAll(newItems)
        // Every row is rebound, because no difference between the old and new lists is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileRowViewHolder =
        TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: TileRowViewHolder, position: Int) {
        holder.bind(items[position], callback)
    }
}
