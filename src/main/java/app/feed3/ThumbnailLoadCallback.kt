package app.feed3

import android.view.View
import com.oblalin.aurora.commons.utils.PicassoUtility

/**
 * Image callback of a content row: the loaded image covers its placeholder; when loading fails the
 * image is hidden and the placeholder shows. mode tells the image source (4 album, 5 page, 6 site,
 * 7 blog).
 */
class ThumbnailLoadCallback(val holder: MentionViewHolder, val mode: Int) : PicassoUtility.PicassoLoadingCallBacks {
    override fun success() {
    }

    override fun error(exception: Exception) {
        holder.binding.contentImage.visibility = View.GONE
        holder.binding.placeholderImage.visibility = View.VISIBLE
    }
}
