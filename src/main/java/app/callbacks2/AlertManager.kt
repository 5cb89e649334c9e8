package app.callbacks2

import app.config2.AppPreferences

/** The user's unread alerts as the app counts them. */
class AlertManager private constructor() {

    /** No alert is left unread: the stored count goes to zero. */
    fun clear() {
        AppPreferences.setAlertCount(0)
    }

    companion object {
        private val instance = AlertManager()

        @JvmStatic
        fun getInstance(): AlertManager = instance
    }
}
