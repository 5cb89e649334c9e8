package icons

import android.content.Context
import app.ui.AppUtils

object IconUtils {

    /** Tints the drawable [drawableId] with the grey 1 colour of the theme. */
    @JvmStatic
    fun tintIconGray1(drawableId: Int, context: Context) = AppUtils.tintGray1Drawable(drawableId, context)
}
