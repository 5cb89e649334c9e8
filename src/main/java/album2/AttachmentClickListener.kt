/*
 * Forwards a tap to ImageAdapter.onAttachmentClicked with the position and item fixed at
 * construction; every method value takes that same path.
 */
package album2

import android.view.View
import com.oblalin.aurora.sfcore.model.feed.FeedItem

class AttachmentClickListener(
    val imageAdapter: ImageAdapter,
    val feedItem: FeedItem,
    val position: Int,
    val method: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (method) {
            0 -> imageAdapter.onAttachmentClicked(position, feedItem)
            else -> imageAdapter.onAttachmentClicked(position, feedItem)
        }
    }
}
