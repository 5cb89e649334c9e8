package app.locale

import android.content.Context
import app.bootstrap.AppHelper
import java.util.Locale

object LMCommon {
    /** The app language the user picked. */
    fun getLocale(context: Context): Locale = AppHelper.getLocale(context)
}
