package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.FeedClickListener
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.simpplr.cb.envestnet.R

/**
 * The files attached to a type-2 post, each with its name (the type-2 twin of the reply screen's
 * ReplyAdapter). With [hasMore] the rows are separated by lines and a tap opens the file's detail
 * screen (FeedClickListener kind 3). kind 1 is the reply screen's use.
 */
class FileListAdapter(
    @JvmField val items: List<FeedItem>,
    @JvmField val hasMore: Boolean,
    private val kind: Int
) : RecyclerView.Adapter<FileListAdapter.Holder>() {

    /** The list's context, known once its first row is made. */
    lateinit var context: Context

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.replyFileName)
        val divider: View = view.findViewById(R.id.replyFileDivider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.reply_file_item, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = items[position]
        holder.name.text = file.title ?: file.url ?: ""
        holder.divider.visibility = if (hasMore && position < items.size - 1) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener(FeedClickListener(3, this, file, holder))
    }

    override fun getItemCount(): Int = items.size
}
