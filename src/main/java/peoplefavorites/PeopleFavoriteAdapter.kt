/*
 * Shows a fixed list of favourite people in a RecyclerView, one TileRowViewHolder row per entry,
 * each built by TileRowViewHolder.create and bound by position.
 */
package peoplefavorites

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.awards.ui.ClickDispatcher
import app.hometiles.TileRowViewHolder
import favorite.PeopleFavoriteItem

/** The favourite people, one row each (name, title); a tap opens the person's profile (ClickDispatcher 23). */
class PeopleFavoriteAdapter(
    val context: Context,
    val people: List<PeopleFavoriteItem>
) : RecyclerView.Adapter<TileRowViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileRowViewHolder = TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: TileRowViewHolder, position: Int) {
        val person = people[position]
        holder.bind(person, person.name, person.title, null)
        // A fresh listener is set on every bind, so a recycled row never keeps the click of the
        // person it showed before; the dispatcher gets the person and this adapter.
        holder.itemView.setOnClickListener(ClickDispatcher(23, person, this))
    }

    override fun getItemCount(): Int = people.size
}
