package newsletter

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import states.FeedState

/** The type-2 newsletter reads: kept when a newsletter is opened from a link, then reported. */
class LocaleRepository : ViewModel() {

    /** The newsletter's last load state. */
    val state = MutableStateFlow<FeedState<Any?>?>(null)

    suspend fun processNewsletterSyncData() {
        NewsletterSync.sync()
    }

    suspend fun processDeeplinkData(extras: Bundle) {
        NewsletterSync.record(extras)
        NewsletterSync.sync()
    }

    /** A message of the live events stream: reads kept meanwhile are reported. */
    fun processWebSocketMessage(message: String?) {
        viewModelScope.launch { NewsletterSync.sync() }
    }
}
