package app.components

import android.content.SharedPreferences

/** Display helpers of the type-1 content screens. */
object AppComponents {

    /** isoDate (yyyy-MM-ddTHH:mm:ss) as the sentiment result shows the rating's date ("MMM dd, yyyy"), as right after a rating. */
    @JvmStatic
    fun formatDateTime(isoDate: String): String = components.AppComponents.convertDate(isoDate)

    /** Whether a user is signed in, by the flag the sign-in stores in [prefs] (the app's settings file). */
    @JvmStatic
    fun isSessionActive(prefs: SharedPreferences): Boolean = prefs.getBoolean("setUserLoggedIn", false)
}
