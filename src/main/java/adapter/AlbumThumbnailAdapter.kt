/*
 * Shows the picked album items as thumbnails with their upload state and routes taps on them. The
 * owner fills mediaList, and the pager reads its own list by the same positions, so both lists
 * must change together. onBindViewHolder works out the overlay, bar, retry and delete visibility
 * from the item's upload flags. A row tap records selectedPosition and passes it to callback, the
 * cross goes to the attachment dispatcher with code 21, and the retry icon goes to ClickDispatcher
 * 18.
 */
package adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.awards.ui.ClickDispatcher
import app.listeners.ClickDispatcher as AttachmentClickDispatcher
import app.util2.DependencyProvider
import com.oblalin.aurora.zeus.album.callback.IImageAdapterCallback
import com.oblalin.aurora.zeus.model.feed.FeedAttachment
import com.simpplr.cb.envestnet.R

/**
 * The type-2 album attachment screen's thumbnail strip: each picked item with its upload state;
 * a tap shows it in the pager, the cross removes it and the retry icon sends it again (ClickDispatcher 18).
 */
class AlbumThumbnailAdapter(val callback: IImageAdapterCallback) :
    RecyclerView.Adapter<AlbumThumbnailAdapter.ThumbnailHolder>() {

    /** Kept in the same order as the pager's list. */
    val mediaList: ArrayList<FeedAttachment?> = ArrayList()
    /**
     * items and imageListener are the same list and callback under other names; they hold no state
     * of their own.
     */
    val items: ArrayList<FeedAttachment?> get() = mediaList
    val imageListener: IImageAdapterCallback get() = callback
    /** The thumbnail last tapped; deletes keep it on a present row. */
    var selectedPosition = 0

    private val glideManager by lazy { DependencyProvider.requestProvider.requestManager() }

    class ThumbnailHolder(view: View, val listener: IImageAdapterCallback) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imageView)
        val progressLayout: View = view.findViewById(R.id.progressLayout)
        val progress: ProgressBar = view.findViewById(R.id.progressIndicator)
        val retry: ImageView = view.findViewById(R.id.imageViewRetry)
        val delete: ImageView = view.findViewById(R.id.imageViewDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.album_image_attachment_item, parent, false)
        return ThumbnailHolder(view, callback)
    }

    override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {
        val item = mediaList[position] ?: return
        item.url?.let { glideManager.load(Uri.parse(it)).into(holder.image) }
        // failed covers both upload steps. busy is true while the first upload has started but not
        // finished, or while the second step is retried. Example: uploadingStarted true, uploaded
        // false and no failure show the overlay with a bar and no retry icon.
        val failed = item.uploadingFailed || item.secondApiFailed
        val busy = !item.uploaded && item.uploadingStarted || item.retryForSecondApi
        holder.progressLayout.visibility = if (failed || busy) View.VISIBLE else View.GONE
        holder.progress.visibility = if (busy && !failed) View.VISIBLE else View.GONE
        // A second-step retry shows a fixed 30; otherwise the item's own progress is truncated to
        // an int.
        holder.progress.progress = if (item.retryForSecondApi) 30 else item.progress.toInt()
        holder.retry.visibility = if (failed && !item.retryForSecondApi) View.VISIBLE else View.GONE
        holder.delete.visibility = if (item.retryForSecondApi) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is read when the tap happens, so a row that moved since
            // binding reports where it is now.
            selectedPosition = holder.bindingAdapterPosition
            callback.clickOnImage(selectedPosition)
        }
        holder.delete.setOnClickListener { AttachmentClickDispatcher(this, item, holder.bindingAdapterPosition, 21).onClick(it) }
        holder.retry.setOnClickListener(ClickDispatcher(18, item, holder))
    }

    override fun getItemCount(): Int = mediaList.size

    /**
     * Stable ids come from the hash of the item's uniqueId. They fall back to the position when
     * the item or its id is null.
     */
    override fun getItemId(position: Int): Long = mediaList[position]?.uniqueId?.hashCode()?.toLong() ?: position.toLong()
}
