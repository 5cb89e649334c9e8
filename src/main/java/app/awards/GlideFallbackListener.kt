/*
 * A Glide request listener that puts a fallback drawable into the view when loading fails. A
 * successful load changes nothing.
 */
package app.awards

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideFallbackListener(
    val imageView: ImageView,
    val fallback: Drawable?,
    val mode: Int
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        imageView.setImageDrawable(fallback)
        // Returning false lets Glide still pass the failure on to the target, which may then show
        // its own error drawable over this fallback.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The result of shouldHandle is always false here and is ignored.
        shouldHandle(model, target, dataSource)
        return false
    }

    fun shouldHandle(model: Any?, target: Target<*>?, dataSource: DataSource?): Boolean = false
}
