/*
 * Suspends while feeding every value of the fragment view model's resultsFlow into a
 * MultiTypeFlowCollector tagged 15, until the flow completes or is cancelled.
 */
package app.site.request2

import androidx.databinding.MultiTypeFlowCollector
import com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment

class SiteRequestStateCollector(
    private val fragment: SiteRequestFragment
) {
    suspend fun collectResults() {
        fragment.siteRequestViewModel.resultsFlow.collect(MultiTypeFlowCollector(fragment, 15))
    }
}
