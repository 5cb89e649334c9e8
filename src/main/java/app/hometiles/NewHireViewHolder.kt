/*
 * Binds the new hires and celebrations tile as one list, new hires first, with the header model
 * holding the whole list and the row adapter only the first PeopleViewHolder.MAX_PEOPLE. Because
 * the cap is taken from PeopleViewHolder, changing it there changes this tile too.
 */
package app.hometiles

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.homemodel.HomeNewHireAndCelebration
import app.homemodel.HomeTileHeaderModel
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import databinding.SfListItemHomeContentBinding

/** The new hires and celebrations home tile: the new hires, then the celebrations; up to four, and "show all" past that. */
class NewHireViewHolder(
    val binding: SfListItemHomeContentBinding,
    val callback: IRecyclerViewClickListener<Any>,
    val context: Context,
    val picasso: Picasso
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: TileListAdapter? = null

    fun bind(item: HomeNewHireAndCelebration) {
        // Null lists count as empty, so the joined list and the counts below never see null.
        val newHires = item.newHireData.orEmpty()
        val celebrations = item.celebrationData.orEmpty()
        // A blank or missing title takes a default chosen by which list has people; when both are
        // empty the first branch wins and the new hires title shows.
        val title = item.title?.takeIf { it.isNotBlank() } ?: context.getString(
            when {
                celebrations.isEmpty() -> R.string.people_new_hires
                newHires.isEmpty() -> R.string.people_celebrations
                else -> R.string.home_tile_title_new_hire_and_celebration
            }
        )
        // Example: 3 new hires and 2 celebrations give 5 people, a count of 5, and rows for the 3
        // new hires and the first celebration.
        val people = newHires + celebrations
        binding.setTitle(title)
        // typeOfData comes from the item, whereas PeopleViewHolder always sets 8.
        binding.setTileData(HomeTileHeaderModel(typeOfData = item.typeOfData, items = people, title = title, id = item.id))
        binding.setCallback(callback)
        binding.setItemCount(people.size)
        binding.setMaxCount(PeopleViewHolder.MAX_PEOPLE)
        if (adapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = TileListAdapter(callback)
            binding.recyclerView.adapter = adapter
        }
        adapter?.setItems(people.take(PeopleViewHolder.MAX_PEOPLE))
    }
}
