package locale

import android.content.Context
import android.content.res.Configuration
import app.bootstrap.AppHelper
import java.util.Locale

class LocaleManager {
    /** The app language the user picked. */
    fun getLocale(context: Context): Locale = AppHelper.getLocale(context)

    /** Returns a context whose resources resolve in the app language the user picked. */
    fun setLocale(context: Context): Context {
        val locale: Locale = AppHelper.getLocale(context)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
