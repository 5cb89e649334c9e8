package app.sitelist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hometiles.TileRowViewHolder
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

/**
 * The rows of a show-all content list (articles, pages) of the tile kind [tileType]; a tap hands
 * the item to [listener].
 */
class ContentTileAdapter(
    private val listener: IRecyclerViewClickListener<Any>,
    val tileType: Int
) : RecyclerView.Adapter<TileRowViewHolder>() {

    private val items = ArrayList<Any?>()

    fun updateArticles(list: List<Any?>?) = updateTiles(list)

    fun updateTiles(list: List<Any?>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileRowViewHolder =
        TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: TileRowViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }
}
