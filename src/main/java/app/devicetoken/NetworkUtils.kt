package app.devicetoken

import app.ui.AppUtils

/** Whether the signed-in app can reach the network. */
object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(): Boolean = AppUtils.isNetworkAvailable()

    @JvmStatic
    fun isNetworkConnected(): Boolean = AppUtils.isNetworkAvailable()
}
