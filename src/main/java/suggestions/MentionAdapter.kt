/*
 * Shows mention suggestions in a RecyclerView. All three public update methods go through
 * setItems, which replaces the adapter's own list and redraws every row. Binding then uses the
 * item's listType and image fields to choose the row's name prefix, its picture and its tap
 * action.
 */
package suggestions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.views.MentionClickListener
import com.simpplr.cb.envestnet.R
import mentionmodel.MentionItem
import network3.ImageLoader

/**
 * The people, sites or topics that match the mention being typed; a tap hands the item to
 * [listener]. Topics have no picture.
 */
class MentionAdapter(private val listener: MentionClickListener<MentionItem>) :
    RecyclerView.Adapter<MentionAdapter.MentionHolder>() {

    private val items = ArrayList<MentionItem>()

    class MentionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.mentionImage)
        val name: TextView = view.findViewById(R.id.mentionName)
    }

    /** Replaces the rows; entries that are not mention items are left out. */
    fun updateList(list: List<*>?) = setItems(list)

    fun setItems(list: List<*>?) {
        items.clear()
        // A null list leaves the adapter empty. Entries that are not MentionItem are dropped, so
        // row positions count only the kept items.
        list?.filterIsInstance<MentionItem>()?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun submitList(list: List<*>?) = setItems(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionHolder =
        MentionHolder(LayoutInflater.from(parent.context).inflate(R.layout.sf_mention_adapter_row, parent, false))

    override fun onBindViewHolder(holder: MentionHolder, position: Int) {
        val item = items[position]
        // listType is compared ignoring case, so "Topics" also counts as a topic.
        val isTopic = item.listType.equals("topics", true)
        holder.name.text = if (isTopic) "#" + item.name else item.name
        // The item's own img is used first; the 240 by 180 thumbnail of imgFile is the fallback.
        val img = item.img ?: item.imgFile?.imgTHUMB240BY180URL
        // Both branches set visibility and an image because holders are reused. Without this, a
        // row once bound as a topic would stay hidden, or an earlier picture would remain.
        if (isTopic || img.isNullOrEmpty()) {
            holder.image.visibility = if (isTopic) View.GONE else View.VISIBLE
            holder.image.setImageResource(R.drawable.people_redesign_placeholder_with_tint)
        } else {
            holder.image.visibility = View.VISIBLE
            ImageLoader.picasso.load(img).placeholder(R.drawable.people_redesign_placeholder_with_tint).into(holder.image)
        }
        // The listener is reset on each bind, so a reused holder hands over the item bound at that
        // moment.
        holder.itemView.setOnClickListener { listener.setSelectedMention(item) }
    }

    override fun getItemCount(): Int = items.size
}
