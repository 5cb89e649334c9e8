package app.feed3

import android.content.Context
import android.net.ConnectivityManager
import network.NetworkChecker

/** Entry to the app component: its builder, and whether the device is online. */
object AppComponents {

    @JvmStatic
    fun builder(): AppComponentBuilder = AppComponentBuilder()

    /** Whether [context]'s connectivity service reports a network with internet access. */
    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return NetworkChecker.isConnected(manager)
    }
}
