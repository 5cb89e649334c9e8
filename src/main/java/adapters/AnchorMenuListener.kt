/*
 * Lists people rows and passes a tapped row's item to the listener the adapter was built with.
 * setItems replaces the whole list and redraws it, and TileRowViewHolder binds each person with
 * their name and title.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hometiles.TileRowViewHolder
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The people of a type-2 hires and celebrations list; a tap hands the person to [listener]. */
class AnchorMenuListener(private val listener: IRecyclerViewClickListener<*>) :
    RecyclerView.Adapter<TileRowViewHolder>() {

    private val items = ArrayList<PeopleListItemEntity>()

    /**
     * Wraps the commons listener in the sfcore listener type that the row holder takes. The cast
     * lets any tapped item go through whatever the listener's declared item type.
     */
    @Suppress("UNCHECKED_CAST")
    private val rowListener = com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<Any> {
        (listener as IRecyclerViewClickListener<Any>).onItemClick(it)
    }

    fun setItems(list: List<PeopleListItemEntity>?) {
        items.clear()
        // A null list leaves the adapter empty.
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileRowViewHolder = TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: TileRowViewHolder, position: Int) {
        val person = items[position]
        holder.bind(person, person.name, person.title, rowListener)
    }
}
