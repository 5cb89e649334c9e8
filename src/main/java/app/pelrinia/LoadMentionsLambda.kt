/*
 * Loads a page of ten mention entries through MentionsFlow and passes the result to
 * ResourceCollector with checkLimit and reverse.
 */
package app.pelrinia

import app.network.flow.MentionsFlow
import app.network.flow.NominationFlowMapper
import app.viewmodel.flow.ResourceCollector
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.LoadMentionsLambda(
    viewModel: RecognitionViewModel,
    reverse: Boolean,
    checkLimit: Boolean
) {

    val repo = viewModel.repository
    // Reverse starts at the last index of peopleList, so size 25 gives 24 and an empty list gives
    // -1.
    val index = if (reverse) {
        viewModel.peopleList.size - 1
    } else {
        0
    }

    kotlinx.coroutines.flow.d_2(
        kotlinx.coroutines.flow.i_2(MentionsFlow(repo, index, 10, null)),
        NominationFlowMapper(repo, null, 10)
    ).collect(ResourceCollector(viewModel, checkLimit, reverse, 2))
}
