/*
 * Binds an event from the recent searches to its row: it fills in the name and a formatted start
 * date, and passes taps on to the shared click listener.
 */
package app.search

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import databinding.SfListItemSearchTypeEventBinding

/** An event searched before: its name and, when known, its start date. */
class SearchEventViewHolder(
    val binding: SfListItemSearchTypeEventBinding,
    private val listener: IRecyclerViewClickListener<ISearchBaseModel>,
    val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Recent_search) {
        val root = binding.root
        root.findViewById<TextView>(R.id.eventName).text = item.name
        val date = root.findViewById<TextView>(R.id.eventDate)
        val startsAt = item.startsAt
        // A null or empty start date shows blank text and never reaches the formatter, so an event
        // without a date shows only its name.
        date.text = if (startsAt.isNullOrEmpty()) "" else AppUtils.formatDateLong(startsAt)
        root.setOnClickListener { listener.onItemClick(item) }
    }
}
