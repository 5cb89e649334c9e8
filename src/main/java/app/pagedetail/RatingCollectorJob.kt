/*
 * Suspends while passing every contentFlow value to a kind-0 FeedbackCollector.
 */
package app.pagedetail

import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment

suspend fun ratingCollectorJob(fragment: PageDetailFragment) {
    fragment.viewModel.contentFlow.collect(FeedbackCollector(fragment, 0))
}
