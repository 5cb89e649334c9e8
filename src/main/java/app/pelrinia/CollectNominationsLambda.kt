/*
 * Runs one nomination fetch for the view model. The fetcher is built from the instance id, the
 * user id and the view model's page index and size as they stand when invoke runs. Its results
 * pass through a mapper, and each one goes to a collector along with the view model and the
 * build-request flag.
 */
package app.pelrinia

import app.network.flow.NominationFlowFetcher
import app.network.flow.NominationFlowMapper
import app.recognition4.ResourceCollector

internal class CollectNominationsLambda(
    private val viewModel: NominationListViewModel,
    private val nominationInstanceId: String,
    private val userId: String,
    private val buildRequest: Boolean
) {
    suspend operator fun invoke() {
        // The repository is read once, so the fetcher and the mapper share the same instance.
        val repository = viewModel.repository
        // Builds the nomination flow from the repository and feeds its results back to the view model
        kotlinx.coroutines.flow.d_2(
            kotlinx.coroutines.flow.i_2(
                NominationFlowFetcher(
                    repository, nominationInstanceId, userId,
                    viewModel.pageIndex, viewModel.pageSize, null
                )
            ),
            NominationFlowMapper(repository, null, 11)
        ).collect(
            ResourceCollector(11, viewModel, buildRequest)
        )
    }
}
