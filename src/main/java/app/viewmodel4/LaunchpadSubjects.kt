package app.viewmodel4

import android.content.Context
import android.content.SharedPreferences

/** The app language the user picked, kept under "locale_key" in the locale preferences. */
class LaunchpadSubjects(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("LocalePreferences", Context.MODE_PRIVATE)

    @JvmField
    val editor: SharedPreferences.Editor? = preferences.edit()

    /** The saved tag ("en-rUS" and the like), "" when none is saved. */
    val savedLocale: String
        get() = preferences.getString("locale_key", "") ?: ""

    /** The tag the app's Locale is built from: the saved one, else "default". */
    val localeTag: String
        get() = savedLocale.ifEmpty { "default" }

    fun getLanguageCode(): String = savedLocale

    fun language(): String = savedLocale
}
