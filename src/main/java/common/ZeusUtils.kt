/*
 * Exposes the network check in AppUtils as a static method for Java callers.
 */
package common

import app.ui.AppUtils

object ZeusUtils {
    @JvmStatic
    fun isNetworkAvailable(): Boolean = AppUtils.isNetworkAvailable()
}
