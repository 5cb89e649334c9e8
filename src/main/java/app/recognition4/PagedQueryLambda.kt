/*
 * Sends the next slice of awardItems to PagedQueryFlow and collects the results with
 * ResourceCollector kind 0. Each call advances pageIndex, so repeated calls walk the list ten
 * items at a time.
 */
package app.recognition4

import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2
import app.di.factories.PagedQueryFlow
import app.di.factories.RepositoryErrorHandler
import app.util.ListUtils

class PagedQueryLambda(private val viewModel: AwardsViewModel, private val reset: Boolean) {
    suspend operator fun invoke() {
        val repo = viewModel.recognitionRepo

        // Takes the next page of ten items, or the rest of the list
        val sublist = if (ListUtils.size(viewModel.awardItems) > viewModel.pageIndex + 10) {
            val start = viewModel.pageIndex
            val page = ArrayList(viewModel.awardItems.subList(start, start + 10))
            viewModel.pageIndex += 10
            page
        } else {
            val page = ArrayList(viewModel.awardItems.subList(viewModel.pageIndex, ListUtils.size(viewModel.awardItems)))
            viewModel.pageIndex = ListUtils.size(viewModel.awardItems)
            page
        }

        d_2(i_2(PagedQueryFlow(repo, sublist, null)), RepositoryErrorHandler(repo, null, 3))
            .collect(ResourceCollector(0, viewModel, reset))
    }
}
