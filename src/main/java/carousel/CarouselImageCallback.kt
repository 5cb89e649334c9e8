package carousel

import android.view.View
import android.widget.ImageView
import app.ui.ViewUtils
import com.squareup.picasso.Callback

/**
 * Result of a carousel cover image load: a loaded cover hides the placeholder icon and its
 * background; a failed one hides the cover and keeps the placeholder icon.
 */
open class CarouselImageCallback(
    private val media: ImageView,
    private val coverImage: ImageView,
    private val coverImageBg: View,
    private val placeholderDrawableId: Int
) : Callback {

    override fun onSuccess() {
        ViewUtils.hideView(media)
        ViewUtils.hideView(coverImageBg)
        ViewUtils.showView(coverImage)
    }

    override fun onError(e: Exception?) {
        ViewUtils.hideView(coverImage)
        ViewUtils.showView(coverImageBg)
        ViewUtils.showView(media)
        media.setBackgroundResource(placeholderDrawableId)
    }
}
