/*
 * Holds true while at least one network with capability 12 is active, and listens to the system
 * only while the LiveData has active observers.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import java.util.HashSet

class NetworkLiveData(context: Context, val kind: Int) : LiveData<Boolean>() {
    val activeNetworks: MutableSet<Network>
    val connectivityManager: ConnectivityManager
    lateinit var networkCallback: ConnectivityCallback

    init {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        activeNetworks = HashSet<Network>()
    }

    override fun onActive() {
        // A fresh callback is registered on each activation; kind 0 keeps 0 and every other kind
        // maps to 2.
        networkCallback = when (kind) {
            0 -> ConnectivityCallback(0, this)
            else -> ConnectivityCallback(2, this)
        }
        // 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET
        val builder = NetworkRequest.Builder().addCapability(12).build()
        connectivityManager.registerNetworkCallback(builder, networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        // Clearing and posting false means a later observer never sees a true left over from
        // before unregistering.
        activeNetworks.clear()
        dispatchActiveNetworks()
    }

    fun dispatchActiveNetworks() {
        // postValue lets the callback and onInactive call this alike; observers receive the value
        // later on the main thread.
        postValue(activeNetworks.size > 0)
    }
}
