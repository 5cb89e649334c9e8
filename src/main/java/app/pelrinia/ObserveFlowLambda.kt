/*
 * Passes ObserveSocialProfileFlow(repository, 0, 4, null) through i_2 and, with
 * NominationFlowMapper(repository, null, 2), into d_2. It collects the resulting resources in the
 * given scope with ResourceCollector kind 0, which toggles loading and posts ActivityResponse
 * results to awardsState.
 */
package app.pelrinia

import app.network.flow.NominationFlowMapper
import app.network.flow.ObserveSocialProfileFlow
import kotlinx.coroutines.CoroutineScope

class ObserveFlowLambda(
    private val viewModel: RecognitionViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        kotlinx.coroutines.flow.d_2(
            kotlinx.coroutines.flow.i_2(ObserveSocialProfileFlow(repository, 0, 4, null)),
            NominationFlowMapper(repository, null, 2)
        ).collect(ResourceCollector(viewModel, 0))
    }
}
