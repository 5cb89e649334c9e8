package app.content.adapter3

import android.view.View
import com.oblalin.aurora.commons.utils.PicassoUtility

/**
 * Thumbnail load of a content row: the loaded image covers its placeholder; when loading fails the
 * image is hidden and the placeholder shows. mode tells the row kind (0 album, 1 page image, 2 page
 * site image, 3 blog).
 */
class ThumbnailLoadCallback(val holder: ContentViewHolder, val mode: Int) : PicassoUtility.PicassoLoadingCallBacks {
    override fun success() {
    }

    override fun error(exception: Exception) {
        holder.binding.imageThumbnail.visibility = View.GONE
        holder.binding.imageThumbnailPlaceholder.visibility = View.VISIBLE
    }
}
