package app.feed

import android.view.View
import com.oblalin.aurora.commons.utils.PicassoUtility

/**
 * Image callback of a content feed row: the loaded image covers the placeholder; when loading fails
 * the image is hidden and the placeholder shows. code tells the source (0 album, 1 page landscape,
 * 2 page site image, 3 blog).
 */
class ImageCallback(val holder: ContentViewHolder, val code: Int) : PicassoUtility.PicassoLoadingCallBacks {
    override fun success() {
    }

    override fun error(exception: Exception) {
        holder.imageView.visibility = View.GONE
        holder.backgroundImageView.visibility = View.VISIBLE
    }
}
