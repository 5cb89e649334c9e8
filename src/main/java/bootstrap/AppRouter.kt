package bootstrap

import com.oblalin.aurora.application.App

/**
 * The app-wide router state (App.factory): the app type the screens branch on and the request
 * count, with the app's event streams that App subscribes to.
 */
class AppRouter(@JvmField val kind: Int, private var count: Int) {

    /** The current app type, as App.getAppType() gives it. */
    val appType: Int
        get() = App.getAppType()

    /** Overrides the cached app type, so later app-type checks follow the new type. */
    fun setAppType(type: Int) {
        App.appTypeCounter = type
    }

    fun setCount(value: Int) {
        count = value
    }

    companion object {
        private val contentTab = EventChannel()
        private val result = EventChannel()
        private val logout = EventChannel()
        private val refresh = EventChannel()
        private val feed = EventChannel()

        /** Share requests made while logged out: they open e-mail verification. */
        @JvmStatic
        fun contentTabEvents(): EventChannel = contentTab

        /** Session events that send the user back to log-in. */
        @JvmStatic
        fun resultEvents(): EventChannel = result

        /** App events that restart the app at the splash screen. */
        @JvmStatic
        fun logoutEvents(): EventChannel = logout

        @JvmStatic
        fun refreshEvents(): EventChannel = refresh

        /** Pairs of (tag, message) to log. */
        @JvmStatic
        fun feedEvents(): EventChannel = feed
    }
}
