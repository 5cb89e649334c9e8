package app.image

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.awards.UiUtils
import app.ui.AppUtils
import com.squareup.picasso.Transformation

class ImageRequest(
    url: String?,
    @JvmField val target: ImageView,
    kind: Int
) {

    @DrawableRes
    @JvmField
    var errorRes: Int = 0

    @DrawableRes
    @JvmField
    var placeholderRes: Int = 0

    @JvmField var transform: Transformation? = null
    @JvmField var tag: Any? = null
    @JvmField var noFade: Boolean = true
    @JvmField var config: Bitmap.Config? = null
    /** The loader to use; the shared one when null. */
    @JvmField var picasso: com.squareup.picasso.c0_2? = null
    /** Told when the load ends; without it the tag's loading callbacks are told. */
    @JvmField var callback: com.squareup.picasso.Callback? = null
    /**
     * For kinds other than 1 and 2, a null URL stays null; toString() is applied only to a
     * non-null result.
     */
    @JvmField val url: String?

    init {
        // The kind decides how the given URL is normalised.
        this.url = when (kind) {
            1 -> AppUtils.toHttpsUrl(url)
            2 -> url
            else -> if (url != null) UiUtils.ensureHttps(url) else null
        }
    }
}
