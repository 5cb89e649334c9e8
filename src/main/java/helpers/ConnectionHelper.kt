package helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/** Network state lookups. */
object ConnectionHelper {

    /** The active network, or null when there is none or no connectivity service. */
    @JvmStatic
    fun getNetworkInfo(context: Context?): NetworkInfo? =
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo
}
