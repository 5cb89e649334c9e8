package newsletter

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The type-2 newsletter reads: kept when a newsletter is opened from a link, then reported. */
class LocaleRepository : ViewModel() {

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
