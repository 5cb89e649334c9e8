/*
 * Each time observation starts, a new ConnectivityCallback is built with this LiveData and
 * registered. It is unregistered when observation stops. Stopping also empties activeSimNetworks
 * and posts false, so the value reads false while nothing observes.
 */
package simnetwork

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData
import network.ConnectivityCallback

/** True while a mobile-data (SIM) network with internet is up; watched only while observed. */
class SimNetworkLiveData(context: Context) : MutableLiveData<Boolean>() {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeSimNetworks: MutableSet<Network> = HashSet()
    private var networkCallback: ConnectivityCallback? = null

    override fun onActive() {
        val callback = ConnectivityCallback(1, this)
        networkCallback = callback
        // The request matches only networks that have both the cellular transport and the internet
        // capability.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
    }

    override fun onInactive() {
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = null
        // Clearing means no network from an earlier observation period stays in the set.
        activeSimNetworks.clear()
        postValue(false)
    }
}
