/*
 * Collects the activity's deep-link service state only while the activity is at least started,
 * restarting collection each time it returns to STARTED.
 */
package deeplink2

import androidx.databinding.r_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity

suspend fun DeepLinkHandlerActivity.DeepLinkLifecycleCollector() {
    val activity = this
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.deeplinkService.state.collect(r_2(activity, 1))
    }
}
