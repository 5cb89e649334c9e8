/*
 * Pages show one picked FeedItem each, full size and loaded through the shared request manager.
 * When the callback is an AttachmentBaseActivity, attaching the adapter to a RecyclerView ties the
 * page list to that activity's attachment view model. Each progress update then either replaces
 * one page or copies the whole people list. A tap on a page reaches the callback as clickOnImage
 * with the page's position.
 */
package album2

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util2.DependencyProvider
import com.oblalin.aurora.sfcore.album.callback.IImageAdapterCallback
import com.oblalin.aurora.sfcore.base.AttachmentBaseActivity
import com.oblalin.aurora.sfcore.model.feed.FeedItem

/**
 * The album attachment screen's pager: each page shows one picked item full size, and a tap on it
 * goes to [callback] as a click on that image.
 */
class ImageAdapter(val callback: IImageAdapterCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled from attachmentViewModel.people on each progress update; a null entry shows an empty
     * page.
     */
    val items: ArrayList<FeedItem?> = ArrayList()

    private val glideManager by lazy {
        DependencyProvider.requestProvider.requestManager()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return object : RecyclerView.ViewHolder(imageView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageView = holder.itemView as ImageView
        val feedItem = items[position]
        // A recycled page may still hold the last item's image and listener, so both are cleared
        // here.
        if (feedItem == null) {
            glideManager.clear(imageView)
            imageView.setOnClickListener(null)
            return
        }
        val url = feedItem.url
        if (url != null) {
            glideManager.load(Uri.parse(url)).into(imageView)
        } else {
            // Clearing keeps a recycled page from showing an earlier item's picture when this one
            // has no url.
            glideManager.clear(imageView)
        }
        imageView.setOnClickListener(AttachmentClickListener(this, feedItem, position, 0))
    }

    override fun getItemCount(): Int = items.size

    /** The pages follow the screen's previews as they are added, change and go. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // With any other callback, nothing here fills items.
        val activity = callback as? AttachmentBaseActivity ?: return
        activity.attachmentViewModel.progressLiveData.observe(activity) {
            val people = activity.attachmentViewModel.people
            // For example, with 4 people and 4 pages, an update at position 2 rebinds only page 2.
            // If people grew to 5, or the position is -1, the whole list is copied and every page
            // rebinds.
            if (it.position !in people.indices || items.size != people.size) {
                items.clear()
                items.addAll(people)
                notifyDataSetChanged()
            } else {
                items[it.position] = people[it.position]
                notifyItemChanged(it.position)
            }
        }
    }

    /**
     * Every null entry gets id 0.
     */
    override fun getItemId(position: Int): Long = items[position]?.hashCode()?.toLong() ?: 0L

    /** A tap on the page at [position]. */
    fun onAttachmentClicked(position: Int, feedItem: FeedItem) {
        // Only the position reaches the callback.
        callback.clickOnImage(position)
    }
}
