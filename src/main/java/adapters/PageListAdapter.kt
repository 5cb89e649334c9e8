/*
 * Adapter with two row types: a content entity marked isLoaderUI gets a bare progress bar, and
 * every other item gets a tile row. setItems replaces the list and redraws every row. Taps on tile
 * rows go through rowListener to the listener, while loader rows are never bound or clickable.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hometiles.TileRowViewHolder
import com.oblalin.aurora.commons.database.zeus.tables.ContentEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The pages of a type-2 page category ([tileType] 20); a tap hands the page to [listener]. Loader rows show as a bar. */
class PageListAdapter(
    private val listener: IRecyclerViewClickListener<Any>,
    val tileType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Any?>()

    private val rowListener = com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<Any> { listener.onItemClick(it) }

    fun setItems(list: List<*>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Only a ContentEntity can be a loader row; any other item, null included, is a normal row.
     */
    override fun getItemViewType(position: Int): Int =
        if ((items[position] as? ContentEntity)?.isLoaderUI == true) LOADER else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == LOADER) object : RecyclerView.ViewHolder(android.widget.ProgressBar(parent.context)) {}
        else TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader rows are plain progress bars with nothing to bind.
        if (holder !is TileRowViewHolder) return
        val item = items[position]
        if (item is ContentEntity) holder.bind(item, item.title, item.siteName, rowListener)
        else holder.bind(item, rowListener)
    }

    companion object {
        /**
         * The two view types that getItemViewType returns and onCreateViewHolder switches on.
         */
        const val ROW = 0
        const val LOADER = 1
    }
}
