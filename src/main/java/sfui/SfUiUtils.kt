package sfui

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.config2.AppPreferences

/** Icon helpers of the type-1 drawer rows. */
object SfUiUtils {

    /** Shows the icon in its own colours. */
    @JvmStatic
    fun setBackgroundDrawable(context: Context, view: ImageView, resId: Int) {
        view.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    /** Shows the icon tinted with the brand colour. */
    @JvmStatic
    fun setThemedBackground(context: Context, view: ImageView, resId: Int) {
        val drawable = ContextCompat.getDrawable(context, resId)?.mutate() ?: return
        drawable.setTint(AppPreferences.getBrandColor())
        view.setImageDrawable(drawable)
    }
}
