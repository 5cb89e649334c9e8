package imageloading

import android.content.Context
import android.widget.ImageView
import app.ui.AppUtils
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

/**
 * The second try at a file or album image after a failed load: through the app's authenticated
 * HTTP client. If that fails too, PicassoImageCallback kind 1 makes the last plain try.
 */
object AuthenticatorHelper {
    @JvmStatic
    fun loadImage(
        fileViewImage: ImageView, url: String, imageView: ImageView, isTablet: Boolean,
        isLandscapeOrientation: Boolean, currentImage: ImageView, albumCoverImage: ImageView, context: Context
    ) {
        Picasso.Builder(context.applicationContext)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient()))
            .build()
            .load(url)
            .into(
                fileViewImage,
                PicassoImageCallback(imageView, currentImage, fileViewImage, url, isTablet, isLandscapeOrientation, albumCoverImage, context, 1)
            )
    }
}
