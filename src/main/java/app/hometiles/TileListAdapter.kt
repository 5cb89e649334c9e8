/*
 * Holds a copy of the rows a tile shows, makes each row with TileRowViewHolder.create and leaves
 * the choice of text for each item type to TileRowViewHolder.bind.
 */
package app.hometiles

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

/** The rows of a home tile's list (people, links); a tap hands the item on. */
class TileListAdapter(private val callback: IRecyclerViewClickListener<Any>) :
    RecyclerView.Adapter<TileRowViewHolder>() {

    private val items = ArrayList<Any?>()

    /**
     * Replaces the whole list, so callers cap it before passing it in; null entries are kept,
     * showing no text and ignoring taps.
     */
    fun setItems(newItems: List<Any?>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileRowViewHolder =
        TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: TileRowViewHolder, position: Int) {
        holder.bind(items[position], callback)
    }
}
