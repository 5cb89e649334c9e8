package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.simpplr.cb.envestnet.R

/**
 * The files attached to a type-2 post, each with its name; a tap opens the file. Without
 * [showDivider] the rows are not separated by lines. kind 1 is the reply screen's use.
 */
class FileListAdapter(
    private val files: List<FeedItem>,
    private val showDivider: Boolean,
    private val kind: Int
) : RecyclerView.Adapter<FileListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.replyFileName)
        val divider: View = view.findViewById(R.id.replyFileDivider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.reply_file_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = files[position]
        holder.name.text = file.title ?: file.url ?: ""
        holder.divider.visibility = if (showDivider && position < files.size - 1) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { CommonUtils.openUrlInBrowser(it.context, file.url) }
    }

    override fun getItemCount(): Int = files.size
}
