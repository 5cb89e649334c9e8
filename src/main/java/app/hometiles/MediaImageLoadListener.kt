/*
 * Acts as a Picasso target for a media tile: when made it registers itself on the holder, on load
 * it shows the bitmap and sets the play button from the item's image flag, and on failure it asks
 * the holder for the matching placeholder.
 */
package app.hometiles

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.homemodel.HomeTileData
import app.ui.ViewUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/** Puts a media tile's loaded thumbnail in place (kind 0), with the play button for a video. */
class MediaImageLoadListener(
    private val holder: MediaViewHolder,
    private val item: HomeTileData,
    private val kind: Int
) : Target {

    /**
     * A newer listener for the same holder replaces this one there.
     */
    init {
        holder.imageTarget = this
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        holder.binding.imgMedia.setImageBitmap(bitmap)
        // Only an explicit false shows the button; missing media data counts as an image.
        if (item.mediaData?.isImage == false) {
            ViewUtils.visible(holder.binding.videoPlayButton)
        } else {
            ViewUtils.gone(holder.binding.videoPlayButton)
        }
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        holder.showPlaceholder(item.mediaData?.isImage)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }
}
