/*
 * Reports internet connectivity while the LiveData is observed. Becoming active registers a
 * callback for networks with the internet capability. Becoming inactive unregisters that callback
 * and forgets every tracked network. The callback keeps a set of the networks reported up and
 * posts whether that set is non-empty.
 */
package support

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/** True while at least one network with internet is up, false when the last one is lost. */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The callback and onInactive both use this set under its own lock. postValue is used because
     * the callbacks may run off the main thread.
     */
    private val networks = HashSet<Network>()
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            synchronized(networks) {
                networks.add(network)
                postValue(true)
            }
        }

        // Losing one of two networks still posts true; losing the last one posts false.
        override fun onLost(network: Network) {
            synchronized(networks) {
                networks.remove(network)
                postValue(networks.isNotEmpty())
            }
        }
    }

    override fun onActive() {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        connectivityManager.registerNetworkCallback(request, callback)
    }

    /**
     * Clearing the set makes the next activation start empty and rely on fresh onAvailable calls.
     */
    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
        synchronized(networks) {
            networks.clear()
        }
    }
}
