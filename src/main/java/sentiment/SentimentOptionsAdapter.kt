package sentiment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.sentiment.SentimentOptions
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R

/**
 * Rows of the sentiment answers of a content detail screen; a tapped row reaches [listener] as
 * [SentimentOptions]. [style] is the row style: only 0, the plain row, is used.
 */
class SentimentOptionsAdapter(
    private val listener: IRecyclerViewClickListener<in SentimentOptions>,
    val style: Int
) : RecyclerView.Adapter<SentimentOptionsAdapter.OptionHolder>() {

    /** For the type-1 screens, whose listener is the type-1 click interface. */
    constructor(listener: com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<in SentimentOptions>, style: Int) :
        this(object : IRecyclerViewClickListener<SentimentOptions> {
            override fun onItemClick(item: SentimentOptions?) = listener.onItemClick(item)
        }, style)

    private val options = ArrayList<String>()

    fun setOptions(items: Array<String>) {
        options.clear()
        options.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder =
        OptionHolder(LayoutInflater.from(parent.context).inflate(R.layout.sentiment_list_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        holder.label.text = options[position]
        holder.label.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener.onItemClick(SentimentOptions(at, options[at]))
        }
    }

    override fun getItemCount(): Int = options.size

    class OptionHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
