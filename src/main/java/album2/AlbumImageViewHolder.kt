/*
 * Holds one attachment row's binding and the image callback that click handlers reach through it;
 * listener returns that same callback, and ITEM_TYPE is 0.
 */
package album2

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AlbumImageAttachmentItemBinding
import com.oblalin.aurora.sfcore.album.callback.IImageAdapterCallback

class AlbumImageViewHolder(
    val biding: AlbumImageAttachmentItemBinding,
    val imageAdapterCallback: IImageAdapterCallback
) : RecyclerView.ViewHolder(biding.root) {
    /** The callback, as the retry click handler names it. */
    val listener: IImageAdapterCallback get() = imageAdapterCallback

    companion object {
        val ITEM_TYPE = 0
    }
}
