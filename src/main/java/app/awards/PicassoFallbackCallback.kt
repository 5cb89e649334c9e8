/*
 * A Picasso callback that applies a fallback drawable on error, as the background for modes 3–6,
 * 11 and 12 and as the image otherwise. On success, modes 4, 5 and 11 clear the background.
 */
package app.awards

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Callback

class PicassoFallbackCallback(
    val imageView: ImageView,
    val fallback: Drawable?,
    val mode: Int
) : Callback {

    override fun onError(e: Exception?) {
        when (mode) {
            3, 4, 5, 6, 11, 12 -> imageView.background = fallback
            else -> imageView.setImageDrawable(fallback)
        }
    }

    override fun onSuccess() {
        when (mode) {
            4, 5, 11 -> imageView.background = null
            else -> Unit
        }
    }
}
