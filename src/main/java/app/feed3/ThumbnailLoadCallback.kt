package app.feed3

import android.view.View
import com.squareup.picasso.Callback

/**
 * Image callback of a content row: shows the loaded image over its placeholder, or keeps the
 * placeholder when loading fails. mode tells the image source (4 album, 5 page, 6 site, 7 blog).
 */
class ThumbnailLoadCallback(val holder: MentionViewHolder, val mode: Int) : Callback {
    override fun onSuccess() {
        holder.binding.contentImage.visibility = View.VISIBLE
        holder.binding.placeholderImage.visibility = View.GONE
    }

    override fun onError(e: Exception) {
        holder.binding.contentImage.visibility = View.GONE
        holder.binding.placeholderImage.visibility = View.VISIBLE
    }
}
