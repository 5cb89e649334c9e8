package verifydomain

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import states.FeedState

/** The domain check's last state (loading, the org found, or the error). */
class VerifyDomainRepository : ViewModel() {

    val state = MutableStateFlow<FeedState<*>?>(null)

    /** The error text a failed check reports. */
    fun getError(cause: Throwable): String? = cause.message
}
