package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.views.MentionClickListener
import com.simpplr.cb.envestnet.R
import mentionmodel.MentionItem

/**
 * The people, sites and topics that match an @ mention or # topic being typed; a tapped row is
 * handed to [listener] as the chosen mention.
 */
class MentionAdapter(private val listener: MentionClickListener<MentionItem>) :
    RecyclerView.Adapter<MentionAdapter.MentionRowHolder>() {

    private val items = ArrayList<MentionItem>()

    /** Shows [list] in place of the current suggestions; entries that are not mentions are skipped. */
    fun setItems(list: List<*>?) {
        items.clear()
        list?.forEach { if (it is MentionItem) items.add(it) }
        notifyDataSetChanged()
    }

    fun updateList(list: List<*>?) = setItems(list)

    fun submitList(list: List<*>?) = setItems(list)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionRowHolder =
        MentionRowHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.sf_search_others_adapter_row, parent, false))

    override fun onBindViewHolder(holder: MentionRowHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.name
        holder.lockIcon?.visibility = if (item.isToShowPrivateSiteIcon) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { listener.setSelectedMention(item) }
    }

    class MentionRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.textViewContentTitle)
        val lockIcon: ImageView? = view.findViewById(R.id.iv_lock)
    }
}
