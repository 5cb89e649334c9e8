/*
 * Exposes two methods to a web page's JavaScript: one returns the string from
 * GarlanixViewModel.loadPage, and the other hands a search value to the fragment.
 */
package app.search

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.appcompat.app.t0_2
import com.oblalin.aurora.sfcore.garlanix.GarlanixSearchFragment
import garlanix.GarlanixViewModel

class GarlanixJsBridge(private val fragment: GarlanixSearchFragment) {

  @JavascriptInterface
  fun getRefreshGarlanixToken(): String {
    // A null result reaches JavaScript as an empty string.
    return GarlanixViewModel.loadPage(fragment.garlanixViewModel, 1) ?: ""
  }

  @JavascriptInterface
  fun performSearchClick(value: String) {
    // Calls through a JavascriptInterface arrive off the main thread, so the work is posted to the
    // main looper.
    Handler(Looper.getMainLooper()).post(t0_2(22, value, fragment))
  }

}
