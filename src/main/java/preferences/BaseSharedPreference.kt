package preferences

import app.config2.AppPreferences

/** Stored values that the type-1 content screens read. */
class BaseSharedPreference {

    /** The unread alerts that the screen's snackbar announces. */
    fun getUnreadFeedCount(): Int = AppPreferences.getAlertCount()

    companion object {
        private val instance = BaseSharedPreference()

        @JvmStatic
        fun getInstance(): BaseSharedPreference = instance

        /** The company's brand colour, which the site screens take. */
        @JvmStatic
        fun getSiteColor(): Int = AppPreferences.getBrandColor()
    }
}
