/*
 * Suspends while passing every refreshFlow value to a kind-1 FeedbackCollector.
 */
package app.pagedetail

import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment

suspend fun responseCollectorJob(fragment: PageDetailFragment) {
    fragment.viewModel.refreshFlow.collect(FeedbackCollector(fragment, 1))
}
