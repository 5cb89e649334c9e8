/*
 * Lists PopularSearch terms as plain TextViews built in code; submitted lists are diffed with
 * DIFF, and each bound row hands its item to onClick.
 */
package popular

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPreferences
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import model.PopularSearch

/** The popular search terms ([mode] 1, chips); a tap hands the term to [onClick]. */
class ResultsAdapter(
    private val onClick: (ISearchBaseModel) -> Unit,
    val mode: Int
) : ListAdapter<PopularSearch, ResultsAdapter.TermHolder>(DIFF) {

    class TermHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermHolder {
        val text = TextView(parent.context)
        /**
         * 10 dp across and 5 dp up and down: at a density of 3.0 that is 30 px and 15 px.
         */
        val padding = (10 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding / 2, padding, padding / 2)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        /**
         * The brand colour is read once per created row, so a rebound row keeps the colour it was
         * built with.
         */
        text.setTextColor(AppPreferences.getBrandColor())
        return TermHolder(text)
    }

    override fun onBindViewHolder(holder: TermHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.value
        holder.text.setOnClickListener { onClick(item) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<PopularSearch>() {
            // Items compare by value alone, for both identity and contents, so equal terms count
            // as the same row and a change in other fields does not rebind it.
            override fun areItemsTheSame(oldItem: PopularSearch, newItem: PopularSearch) = oldItem.value == newItem.value
            override fun areContentsTheSame(oldItem: PopularSearch, newItem: PopularSearch) = oldItem.value == newItem.value
        }
    }
}
