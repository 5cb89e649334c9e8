package adapters

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPreferences
import com.oblalin.aurora.commons.model.question.QuesSortAndFilterItem

/**
 * The options of the question sort sheet ([mode] 1, one row each) or of the filter row ([mode] 0,
 * one chip each). A tap chooses the option alone (a chosen filter chip is cleared by a second tap)
 * and hands it to [listener]. [owner] is the screen that shows the options.
 */
class SortFilterAdapter(
    val listener: OnItemClick,
    val owner: Any,
    val mode: Int
) : RecyclerView.Adapter<SortFilterAdapter.OptionHolder>() {

    fun interface OnItemClick {
        fun onItemClick(item: QuesSortAndFilterItem)
    }

    class OptionHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    val items = ArrayList<QuesSortAndFilterItem>()

    /** The screen that shows the no-connection message when an option is picked offline. */
    val networkErrorView get() = owner as com.oblalin.aurora.commons.questions.callback.INetworkErrorCallback

    fun setItems(options: List<QuesSortAndFilterItem>) {
        items.clear()
        items.addAll(options)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val density = parent.resources.displayMetrics.density
        val text = TextView(parent.context)
        val padding = (12 * density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        text.layoutParams = RecyclerView.LayoutParams(
            if (mode == 1) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return OptionHolder(text)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.title
        holder.text.isSelected = item.selected
        holder.text.setTypeface(null, if (item.selected) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setTextColor(if (item.selected) AppPreferences.getBrandColor() else 0xFF3A3A3C.toInt())
        holder.text.setOnClickListener {
            val chosen = !(mode == 0 && item.selected)
            items.forEach { it.setSelected(false) }
            item.setSelected(chosen)
            notifyDataSetChanged()
            listener.onItemClick(item)
        }
    }
}
