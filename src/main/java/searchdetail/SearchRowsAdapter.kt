/*
 * Lists the items and can add a loading row after them. The item count grows by one while
 * loadingState is set, and binding treats any position past the items' end as that loader. Each
 * row holds both the text views and a progress bar, and each bind shows one or the other.
 */
package searchdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/**
 * The rows of a type-2 global search tab: each item's [title] and [subtitle]; a tap gives the
 * item to [onClick]. While [loadingState] is true a loading row ends the list.
 */
class SearchRowsAdapter<T>(
    val items: List<T>,
    private val title: (T) -> String?,
    private val subtitle: (T) -> String?,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<SearchRowsAdapter.RowHolder>() {

    var loadingState = false
        set(value) {
            // Each set redraws the whole list, even when the value does not change, so the loader
            // row appears or goes at once.
            field = value
            notifyDataSetChanged()
        }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.textViewContentTitle)
        val subtitle: TextView = view.findViewById(R.id.textViewDesignation)
        val progress: ProgressBar = view.findViewById(R.id.progressBar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.zeus_search_result_row, parent, false))

    /**
     * For example, 3 items with loadingState true give 4 rows, and row 3 is the loader.
     */
    override fun getItemCount() = items.size + if (loadingState) 1 else 0

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val loader = position >= items.size
        holder.progress.visibility = if (loader) View.VISIBLE else View.GONE
        holder.title.visibility = if (loader) View.GONE else View.VISIBLE
        holder.subtitle.visibility = holder.title.visibility
        if (loader) {
            // Clears any tap listener a recycled row still carries, so tapping the loader does
            // nothing.
            holder.itemView.setOnClickListener(null)
            return
        }
        val item = items[position]
        holder.title.text = title(item)
        holder.subtitle.text = subtitle(item)
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
