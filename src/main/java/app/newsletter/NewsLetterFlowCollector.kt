package app.newsletter

import androidx.databinding.r_2
import com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment

class NewsLetterFlowCollector(private val fragment: NewsLetterFragment) {
    /**
     * Suspends the calling coroutine for as long as the flow keeps emitting.
     */
    suspend fun collect() {
        // The flow never completes; the collector renders each emitted state on the fragment
        fragment.lazyViewModel.value.newsLetterFlow.collect(r_2(fragment, 8))
    }
}
