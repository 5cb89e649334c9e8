package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ResourceUtils {
    /** The drawable, or null when the resource can't be loaded. */
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    /** The drawable for a context that may be gone (then null). */
    @JvmStatic
    fun loadDrawable(resId: Int, context: Context?): Drawable? = context?.let { getDrawable(it, resId) }
}
