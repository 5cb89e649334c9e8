package auth

import android.content.SharedPreferences
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable
import prefs.PrefsHolder

/** Signed-in state and the stored switches that the type-1 drawer reads. */
object AuthenticatorHelper {

    @JvmStatic
    val preferences: SharedPreferences
        get() = PrefsHolder.prefs

    /** Where the chat-bot integration keeps its switch and menu name. */
    @JvmStatic
    val integrationPreferences: SharedPreferences
        get() = PrefsHolder.prefs

    /** The open ad-hoc survey, if the server named one. */
    @JvmStatic
    fun adhocSurveyId(): String? = preferences.getString("adhocSurveyId", null)

    /** The user may give recognition once the server has said the user is ready for it. */
    @JvmStatic
    fun isRecognitionAllowed(): Boolean = preferences.getBoolean("isRecognitionUserReady", false)

    /** A stored configuration row with an access token means a signed-in user. */
    @JvmStatic
    fun validateResponse(result: Any?): Boolean =
        result is AppConfigTable && !result.accessToken.isNullOrEmpty()
}
