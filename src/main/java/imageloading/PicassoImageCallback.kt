/*
 * Reacts to the outcome of a Picasso image request. A success hides two views. A failure starts a
 * second load that uses the same target views, URL, tablet and landscape flags, and context that
 * this callback was given.
 */
package imageloading

import android.content.Context
import android.widget.ImageView
import app.ui.ViewUtils
import com.squareup.picasso.Callback
import imageretry.RetryImageLoader

class PicassoImageCallback(
    private val imageView: ImageView,
    private val currentImage: ImageView,
    private val fileViewImage: ImageView,
    private val url: String,
    private val isTablet: Boolean,
    private val isLandscapeOrientation: Boolean,
    private val albumCoverImage: ImageView,
    private val context: Context,
    private val type: Int
) : Callback {

    override fun onSuccess() {
        // Both branches hide the same two views, so the type value makes no difference on success.
        when (type) {
            0 -> {
                ViewUtils.hideView(imageView)
                ViewUtils.hideView(currentImage)
            }
            else -> {
                ViewUtils.hideView(imageView)
                ViewUtils.hideView(currentImage)
            }
        }
    }

    // On failure the image is loaded again through the loader that matches the callback type
    override fun onError(e: Exception) {
        when (type) {
            0 -> {
                // Type 0 goes to this helper and any other value goes to RetryImageLoader. Both
                // loaders take the same eight arguments in the same order.
                AuthenticatorHelper.loadImage(
                    fileViewImage, url, imageView, isTablet, isLandscapeOrientation,
                    currentImage, albumCoverImage, context
                )
            }
            else -> {
                RetryImageLoader.loadImage(
                    fileViewImage, url, imageView, isTablet, isLandscapeOrientation,
                    currentImage, albumCoverImage, context
                )
            }
        }
    }
}
