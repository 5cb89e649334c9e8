/*
 * Reports whether the default network can reach the internet, but only while the LiveData has
 * active observers. onActive sets the current value right away and then registers a
 * default-network callback, and onInactive unregisters that callback. The callback uses postValue
 * because its events arrive off the main thread.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData

/** Whether the device has a working network connection, while observed. */
class ConfigSnapshot(context: Context) : LiveData<Boolean>() {

    private val connectivity = context.applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        // A lost network does not simply mean offline, so the active network is checked again
        // instead of posting false.
        override fun onLost(network: Network) {
            postValue(isConnected())
        }
    }

    private fun isConnected(): Boolean {
        // Without an active network or its capabilities, the answer is false.
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun onActive() {
        value = isConnected()
        connectivity.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivity.unregisterNetworkCallback(callback)
    }
}
