package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.context.BaseApplication

/** Whether the device has a network with internet access. */
object NetworkChecker {

    @JvmStatic
    fun isConnected(connectivityManager: ConnectivityManager): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        return connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /** The same for the app's own connectivity service. */
    @JvmStatic
    fun hasActiveNetwork(): Boolean {
        val manager = BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager != null && isConnected(manager)
    }
}
