/*
 * Binds a people tile into its own layout: a default title when the title is blank, a header model
 * of kind 8 with the full list, and a row adapter capped at MAX_PEOPLE. NewHireViewHolder uses the
 * same cap.
 */
package app.hometiles

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.homemodel.HomeTileData
import app.homemodel.HomeTileHeaderModel
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import databinding.SfListItemHomePeopleContentBinding

/** The people home tile: up to four people, and "show all" past that. */
class PeopleViewHolder(
    val binding: SfListItemHomePeopleContentBinding,
    val callback: IRecyclerViewClickListener<Any>,
    val picasso: Picasso,
    val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: TileListAdapter? = null

    fun bind(item: HomeTileData) {
        // The default is written back into the item, so later binds keep it.
        if (item.title.isBlank()) {
            item.title = context.getString(R.string.common_people)
        }
        binding.setTitle(item.title)
        binding.setTileData(
            HomeTileHeaderModel(typeOfData = 8, items = item.items, title = item.title, id = item.id, type = item.type)
        )
        binding.setCallback(callback)
        binding.setItemCount(item.items?.size ?: 0)
        // Example: 6 people give a count of 6 against a maximum of 4, and 4 rows.
        binding.setMaxCount(MAX_PEOPLE)
        // Made at the first bind only; later binds reuse the adapter and replace its items.
        if (adapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = TileListAdapter(callback)
            binding.recyclerView.adapter = adapter
        }
        adapter?.setItems((item.items ?: emptyList()).take(MAX_PEOPLE))
    }

    companion object {
        const val MAX_PEOPLE = 4
    }
}
