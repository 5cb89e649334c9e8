package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hometiles.TileRowViewHolder
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * The rows of a type-2 custom tile's show-all list (links or people); [isSmall] picks the compact
 * row, [mode] the tile kind (0 links, 1 people). A tap hands the item to [listener].
 */
class TileListAdapter(
    private val listener: IRecyclerViewClickListener<Any>?,
    val isSmall: Boolean,
    val mode: Int
) : RecyclerView.Adapter<TileRowViewHolder>() {

    private val items = ArrayList<Any?>()

    private val rowListener = com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<Any> { listener?.onItemClick(it) }

    fun submitList(list: List<*>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileRowViewHolder = TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: TileRowViewHolder, position: Int) {
        when (val item = items[position]) {
            is PeopleListItemEntity -> holder.bind(item, item.name, if (isSmall) null else item.title, rowListener)
            is ContentEntity -> holder.bind(item, item.title, if (isSmall) null else item.url, rowListener)
            else -> holder.bind(item, rowListener)
        }
    }
}
