package app.components

import android.content.SharedPreferences
import app.context.BaseApplication
import app.ui.EventDateFormatter

/** Display helpers of the type-1 content screens. */
object AppComponents {

    /** isoDate (yyyy-MM-ddTHH:mm:ss) as the app shows a moment: "on <date> at <time>". */
    @JvmStatic
    fun formatDateTime(isoDate: String): String =
        EventDateFormatter.formatDateTimeAt(EventDateFormatter(0), isoDate, BaseApplication.context)

    /** Whether a user is signed in, by the flag the sign-in stores in [prefs] (the app's settings file). */
    @JvmStatic
    fun isSessionActive(prefs: SharedPreferences): Boolean = prefs.getBoolean("setUserLoggedIn", false)
}
