/*
 * Runs, as a suspend block, the fetch of one person's recognitions and hands each emitted value to
 * AwardListCollector along with the view model.
 */
package app.recognition4

import app.di.factories.FetchPersonRecognitions
import app.di.factories.RepositoryErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal class RecognitionFetchLambda(
    private val viewModel: AwardsViewModel,
    private val peopleId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = viewModel.recognitionRepo

        // catch sits between flow and collect, so it handles only exceptions thrown upstream by
        // the fetch, not those thrown by the collector.
        flow(FetchPersonRecognitions(repo, peopleId))
            .catch(RepositoryErrorHandler(repo, 2))
            .collect(AwardListCollector(viewModel, 1))
    }
}
