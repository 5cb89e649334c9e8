package settings

import android.content.SharedPreferences
import prefs.PrefsHolder

/** The recognition flags kept in the app's settings file. */
object RecognitionPreferences {

    @JvmStatic
    val preferences: SharedPreferences
        get() = PrefsHolder.preferences

    /** Whether the back end marked the user ready for recognition (see PrefsHolder.setRecognitionUserReady). */
    @JvmStatic
    fun isRecognitionUserReady(): Boolean = preferences.getBoolean("isRecognitionUserReady", false)
}
