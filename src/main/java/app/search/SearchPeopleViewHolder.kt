/*
 * Binds a person from the recent searches to a row: it loads the profile picture into a circular
 * image through the injected Picasso, sets the name and passes taps on to the listener.
 */
package app.search

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.awards.UiUtils
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import databinding.SfListItemSearchTypePeopleBinding

/** A person searched before: picture and name; a tap hands the search to the listener. */
class SearchPeopleViewHolder(
    val binding: SfListItemSearchTypePeopleBinding,
    private val picasso: Picasso,
    private val listener: IRecyclerViewClickListener<ISearchBaseModel>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Recent_search) {
        val root = binding.root
        // The loading goes through UiUtils.loadProfileCircle with the row's own context, so how a
        // missing image URL is shown is decided by that helper.
        UiUtils.loadProfileCircle(item.imageUrl, root.context, root.findViewById<CircleImageView>(R.id.peopleImage), picasso)
        root.findViewById<TextView>(R.id.peopleName).text = item.name
        root.setOnClickListener { listener.onItemClick(item) }
    }
}
