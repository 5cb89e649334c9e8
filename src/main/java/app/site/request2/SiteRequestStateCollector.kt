package app.site.request2

import androidx.databinding.r_2
import com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment

class SiteRequestStateCollector(
    private val fragment: SiteRequestFragment
) {
    /**
     * Suspends until resultsFlow completes or the calling coroutine is cancelled.
     */
    suspend fun collectResults() {
        fragment.siteRequestViewModel.resultsFlow.collect(r_2(fragment, 15))
    }
}
