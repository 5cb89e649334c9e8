package deeplink2

import androidx.databinding.r_2
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import kotlinx.coroutines.a0_2

suspend fun DeepLinkHandlerActivity.DeepLinkLifecycleCollector() {
    val activity = this
    // Collects the view model state in a block tied to the activity lifecycle.
    a0_2.E0(activity.lifecycle) {
        activity.viewModelLazy.value.state.collect(r_2(activity, 1))
    }
}
