package app.listeners

import android.net.Uri
import app.image.PicassoImageGetter
import com.squareup.picasso.Picasso

/** Reports images of the getter's HTML that fail to load; the getter shows its placeholder. */
class ImageLoadListener(private val getter: PicassoImageGetter) : Picasso.Listener {
    override fun onImageLoadFailed(picasso: Picasso, uri: Uri, exception: Exception) {
        exception.printStackTrace()
    }
}
