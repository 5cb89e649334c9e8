/*
 * Loads one award by id through AwardByIdFlow, paired with NominationFlowMapper code 1 and
 * collected by ActionCollector.KIND_1. A null id does nothing.
 */
package app.pelrinia

import app.network.flow.AwardByIdFlow
import app.network.flow.NominationFlowMapper
import app.recognition4.ActionCollector
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.FetchAwardByIdLambda(
    viewModel: RecognitionViewModel,
    awardId: String?,
    refresh: Boolean
) {
    if (awardId != null) {
        val repo = viewModel.repository
        // The refresh flag is passed to AwardByIdFlow unchanged.
        kotlinx.coroutines.flow.d_2(
            kotlinx.coroutines.flow.i_2(AwardByIdFlow(refresh, repo, awardId, null)),
            NominationFlowMapper(repo, null, 1)
        ).collect(ActionCollector.KIND_1)
    }
}
