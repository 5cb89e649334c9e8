/*
 * Lists people in a RecyclerView using the platform's two-line row; submitList replaces the whole
 * list and redraws every row, and a tap opens that person's profile.
 */
package app.recognition.people

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All

/** The voters of a nomination: a row per person (name and title); a tap opens the profile. */
class PeopleListAdapter(val context: Context) : RecyclerView.Adapter<PeopleListAdapter.VoterHolder>() {

    /**
     * Holds the two text views of the platform row, looked up once per row.
     */
    class VoterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val title: TextView = view.findViewById(android.R.id.text2)
    }

    val items = ArrayList<PeopleItem>()

    /** Shows [list] in place of the voters listed. */
    fun submitList(list: List<PeopleItem>?) {
        // Because the list is cleared before adding, a null list leaves the adapter empty rather
        // than unchanged.
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoterHolder =
        VoterHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: VoterHolder, position: Int) {
        val person = items[position]
        holder.name.text = person.name
        holder.title.text = person.title
        // The listener is set again on each bind, so a recycled row opens the person it shows now.
        holder.itemView.setOnClickListener {
            // A person without an id ignores the tap.
            val peopleId = person.peopleId ?: return@setOnClickListener
            context.startActivity(
                Intent(context, DetailActivity_All::class.java)
                    .putExtra("peopleId", peopleId)
                    .putExtra("contentType", "OtherProfile")
            )
        }
    }

    override fun getItemCount(): Int = items.size
}
