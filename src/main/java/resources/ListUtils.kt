/*
 * Both functions return ContextCompat.getDrawable for the id unchanged; they differ only in name.
 */
package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Drawables of the app's resources, themed by context. */
object ListUtils {

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun drawableFor(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
