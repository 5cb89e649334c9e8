package imageretry

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * The last try at a file or album image: a plain load. On success the loading views are hidden;
 * on failure the album cover stays in place of the image.
 */
object RetryImageLoader {
    @JvmStatic
    fun loadImage(
        fileViewImage: ImageView, url: String, imageView: ImageView, isTablet: Boolean,
        isLandscapeOrientation: Boolean, currentImage: ImageView, albumCoverImage: ImageView, context: Context
    ) {
        Picasso.get().load(url).into(fileViewImage, object : Callback {
            override fun onSuccess() {
                imageView.visibility = View.GONE
                currentImage.visibility = View.GONE
            }

            override fun onError(e: Exception?) {
                imageView.visibility = View.GONE
                fileViewImage.visibility = View.GONE
                albumCoverImage.visibility = View.VISIBLE
            }
        })
    }
}
