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
    private var authPicasso: Picasso? = null

    @Synchronized
    private fun authPicasso(context: Context): Picasso = authPicasso ?: Picasso.Builder(context.applicationContext)
        .downloader(OkHttp3Downloader(AppUtils.createHttpClient()))
        .build()
        .also { authPicasso = it }

    @JvmStatic
    fun loadImage(
        fileViewImage: ImageView, url: String, imageView: ImageView, isTablet: Boolean,
        isLandscapeOrientation: Boolean, currentImage: ImageView, albumCoverImage: ImageView, context: Context
    ) {
        authPicasso(context)
            .load(url)
            .into(
                fileViewImage,
                PicassoImageCallback(imageView, currentImage, fileViewImage, url, isTablet, isLandscapeOrientation, albumCoverImage, context, 1)
            )
    }
}
