package attachments

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import com.bumptech.glide.Glide
import com.oblalin.aurora.zeus.model.feed.FeedAttachment
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter
import com.simpplr.cb.envestnet.R

/**
 * The photos and videos attached to a reply being written: each shows its picture, its upload
 * state (running, failed with a retry button, done) and a button that takes it off.
 */
class AttachmentAdapter(
    private val callback: RecyclerViewDataAdapter.ImageCallBack,
    private val items: ArrayList<FeedAttachment>
) : RecyclerView.Adapter<AttachmentAdapter.Holder>() {

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById(R.id.itemUrl)
        val videoIcon: ImageView = view.findViewById(R.id.imageVideo)
        val progressLayout: View = view.findViewById(R.id.progressLayout)
        val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
        val retryButton: ImageView = view.findViewById(R.id.imageViewRetry)
        val deleteButton: View = view.findViewById(R.id.imageViewDelete)

        init {
            deleteButton.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) callback.removeImage(position)
            }
            retryButton.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) callback.retryImage(items[position].uniqueId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.reply_attachment_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        item.url?.let { Glide.with(BaseApplication.instance).load(Uri.parse(it)).centerCrop().into(holder.preview) }
        holder.videoIcon.visibility = if (item.isVideo()) View.VISIBLE else View.GONE
        when {
            item.uploadingFailed -> {
                holder.progressLayout.visibility = View.VISIBLE
                holder.progressBar.visibility = View.GONE
                holder.retryButton.visibility = View.VISIBLE
            }
            item.uploaded -> holder.progressLayout.visibility = View.GONE
            else -> {
                holder.progressLayout.visibility = View.VISIBLE
                holder.retryButton.visibility = View.GONE
                holder.progressBar.visibility = View.VISIBLE
                holder.progressBar.isIndeterminate = !item.isUploadingStarted()
                holder.progressBar.progress = item.progress.toInt()
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Shows [list] instead: with [commit] the rows are drawn anew, else the same rows, whose
     * upload states changed, are bound again.
     */
    fun updateAttachments(list: List<FeedAttachment?>?, commit: Boolean) {
        if (list !== items) {
            items.clear()
            list?.forEach { if (it != null) items.add(it) }
        }
        if (commit) notifyDataSetChanged() else notifyItemRangeChanged(0, items.size)
    }

    /** [updateAttachments] as the create-recognition step's callbacks call it. */
    @Suppress("UNCHECKED_CAST")
    fun updateItems(list: List<*>?, commit: Boolean) = updateAttachments(list as List<FeedAttachment?>?, commit)

    /** The list now holds [count] attachments: every row is drawn again. */
    fun updateItemCount(count: Int) {
        notifyDataSetChanged()
    }
}
