/*
 * Turns a list of page categories, sites or other items into RecyclerView rows. setItems replaces
 * the rows and redraws them all. getItemViewType gives a PageCategoryItem or SiteItem with
 * isLoaderUI set a plain progress-bar holder; every other item gets a TileRowViewHolder, bound
 * with the name and category its type provides. Each row tap goes through rowListener to the
 * listener given at construction.
 */
package listadapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hometiles.TileRowViewHolder
import com.oblalin.aurora.commons.model.home.model.page.PageCategoryItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.home.model.site.SiteItem

/**
 * The rows of a type-2 show-all list of page categories ([mode] 1) or sites ([mode] 2); a tap
 * hands the item to [listener]. Loader rows show as a bar.
 */
class BottomSheetBaseListener(
    private val listener: IRecyclerViewClickListener<Any>,
    val mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list of rows; setItems copies the entries in, so the caller's list object
     * is not held.
     */
    private val items = ArrayList<Any?>()

    /**
     * Adapts the click-listener type that TileRowViewHolder takes to the listener passed in,
     * forwarding the tapped item unchanged.
     */
    private val rowListener = com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<Any> { listener.onItemClick(it) }

    /**
     * A null list leaves the adapter empty, the same as an empty one.
     */
    fun setItems(list: List<*>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * For example, a SiteItem whose isLoaderUI is true gets LOADER and shows as a bar; any item of
     * another type always gets ROW.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is PageCategoryItem -> if (item.isLoaderUI) LOADER else ROW
        is SiteItem -> if (item.isLoaderUI) LOADER else ROW
        else -> ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == LOADER) object : RecyclerView.ViewHolder(android.widget.ProgressBar(parent.context)) {}
        else TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader holders show only a progress bar and have nothing to bind.
        if (holder !is TileRowViewHolder) return
        when (val item = items[position]) {
            is PageCategoryItem -> holder.bind(item, item.categoryName, null, rowListener)
            is SiteItem -> holder.bind(item, item.name, item.categoryName, rowListener)
            else -> holder.bind(item, rowListener)
        }
    }

    companion object {
        const val ROW = 0
        const val LOADER = 1
    }
}
