package teltavan

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.awards.ui.ClickDispatcher
import app.hometiles.TileRowViewHolder
import com.oblalin.aurora.commons.model.site.Category
import com.oblalin.aurora.sfcore.teltavan.handlers.OnClickListenerSite

/**
 * The site categories, one row each; a tap asks [listener] to list that category's sites, with
 * [siteSource] as the sites' source (ClickDispatcher 13).
 */
class CategoryAdapter(
    val categories: List<Category>,
    val siteSource: String?,
    val listener: OnClickListenerSite
) : RecyclerView.Adapter<TileRowViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileRowViewHolder = TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: TileRowViewHolder, position: Int) {
        val category = categories[position]
        holder.bind(category, category.name, null, null)
        holder.itemView.setOnClickListener(ClickDispatcher(13, category, this))
    }

    override fun getItemCount(): Int = categories.size
}
