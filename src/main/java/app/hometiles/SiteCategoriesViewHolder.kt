package app.hometiles

import androidx.recyclerview.widget.RecyclerView
import app.categories.CategoryListAdapter
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import databinding.SfListItemHomeContentBinding

/** The site categories home tile; the list adapter is made at the first bind. */
class SiteCategoriesViewHolder(
    val binding: SfListItemHomeContentBinding,
    val callback: IRecyclerViewClickListener<Any>
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: CategoryListAdapter? = null
}
