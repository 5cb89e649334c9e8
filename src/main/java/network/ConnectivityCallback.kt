/*
 * Forwards system network events into the owner LiveData's set of active networks. onAvailable
 * adds a network only if it reports capability 12, and onLost removes it with no check. Both hand
 * the set change to the main thread and then post whether the set is non-empty. The owner must
 * match kind, since it is cast without a check.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import simnetwork.SimNetworkLiveData

// kind 0 and 2 report to a NetworkLiveData, kind 1 to a SimNetworkLiveData
class ConnectivityCallback
    (val kind: Int, val owner: LiveData<*>) : ConnectivityManager.NetworkCallback() {
    // Callbacks arrive on a ConnectivityManager thread, so the set is not touched here; each event
    // launches its own coroutine on Dispatchers.Main.
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                val kLivedata = owner as NetworkLiveData
                val networkCapabilities = kLivedata.connectivityManager.getNetworkCapabilities(network)
                // getNetworkCapabilities returns null for a network the system no longer knows,
                // and such a network is not added.
                if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                    CoroutineScope(Dispatchers.Main).launch {
                        // the set is updated on the main thread
                        withContext(Dispatchers.Main) {
                            kLivedata.activeNetworks.add(network)
                            kLivedata.dispatchActiveNetworks()
                        }
                    }
                }
            }
            1 -> {
                val simNetlivedata = owner as SimNetworkLiveData
                val networkCapabilities = simNetlivedata.connectivityManager.getNetworkCapabilities(network)
                if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                    CoroutineScope(Dispatchers.Main).launch {
                        withContext(Dispatchers.Main) {
                            simNetlivedata.activeSimNetworks.add(network)
                            // True while at least one SIM network remains; for example, with two
                            // added and one lost, the value stays true.
                            simNetlivedata.postValue(simNetlivedata.activeSimNetworks.size > 0)
                        }
                    }
                }
            }
            else -> {
                // Any kind other than 0 and 1, including the 2 that NetworkLiveData passes,
                // behaves exactly like kind 0.
                val kLivedata = owner as NetworkLiveData
                val networkCapabilities = kLivedata.connectivityManager.getNetworkCapabilities(network)
                if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                    CoroutineScope(Dispatchers.Main).launch {
                        withContext(Dispatchers.Main) {
                            kLivedata.activeNetworks.add(network)
                            kLivedata.dispatchActiveNetworks()
                        }
                    }
                }
            }
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                val kLivedata = owner as NetworkLiveData
                CoroutineScope(Dispatchers.Main).launch {
                    // With no capability check on loss, removing a network that was never added
                    // changes nothing, but the current state is still posted.
                    kLivedata.activeNetworks.remove(network)
                    kLivedata.dispatchActiveNetworks()
                }
            }
            1 -> {
                val simNetlivedata = owner as SimNetworkLiveData
                CoroutineScope(Dispatchers.Main).launch {
                    simNetlivedata.activeSimNetworks.remove(network)
                    simNetlivedata.postValue(simNetlivedata.activeSimNetworks.size > 0)
                }
            }
            else -> {
                val kLivedata = owner as NetworkLiveData
                CoroutineScope(Dispatchers.Main).launch {
                    kLivedata.activeNetworks.remove(network)
                    kLivedata.dispatchActiveNetworks()
                }
            }
        }
    }
}
