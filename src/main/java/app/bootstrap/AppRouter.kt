package app.bootstrap

import android.content.Context
import app.ui.ListTagHandler
import java.util.Locale

object AppRouter {
    /** The app's chosen language, as the rest of the app reads it. */
    @JvmStatic
    fun getLocale(context: Context): Locale = AppHelper.getLocale(context)

    /** Prepares HTML for the list tag handler: list tags renamed, images on their own lines. */
    @JvmStatic
    fun fixImgTags(html: String?): String? = ListTagHandler.escapeListTags(html)
}
