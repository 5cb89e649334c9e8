/*
 * Shows the rows of a home content tile, each bound by a TileRowViewHolder with the shared click
 * callback. setItems replaces the rows and the tile header together, then redraws the list.
 */
package app.latestcontent

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hometiles.TileRowViewHolder
import app.homemodel.HomeTileHeaderModel
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

/** The content rows of a home content tile (latest content, configured content tiles). */
class LatestContentAdapter(
    private val callback: IRecyclerViewClickListener<Any>,
    private var tileData: HomeTileHeaderModel
) : RecyclerView.Adapter<TileRowViewHolder>() {

    /**
     * The adapter's own copy of the rows, filled by setItems; entries may be null and reach bind
     * unchanged.
     */
    private val items = ArrayList<Any?>()

    fun setItems(newItems: List<Any?>, tileData: HomeTileHeaderModel) {
        this.tileData = tileData
        items.clear()
        items.addAll(newItems)
        // Every row is redrawn, since no per-row change is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileRowViewHolder =
        TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: TileRowViewHolder, position: Int) {
        holder.bind(items[position], callback)
    }
}
