/*
 * Swaps views according to the image-load outcome. On error, the placeholder is hidden, the
 * overlay and image view are shown, and the image view gets the fallback background.
 */
package imageloading

import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.ViewUtils
import com.oblalin.aurora.commons.utils.PicassoUtility

class ImageLoadingCallback(
    private val imageView: ImageView,
    private val placeholderView: ImageView,
    private val overlayLayout: FrameLayout,
    private val fallbackBackground: Int
) : PicassoUtility.PicassoLoadingCallBacks {

    override fun error(exception: java.lang.Exception) {
        ViewUtils.hideView(placeholderView)
        ViewUtils.showView(overlayLayout)
        ViewUtils.showView(imageView)
        imageView.setBackgroundResource(fallbackBackground)
    }

    override fun success() {
        // Only the image view is hidden here, and the placeholder and overlay keep their
        // visibility.
        ViewUtils.hideView(imageView)
    }
}
