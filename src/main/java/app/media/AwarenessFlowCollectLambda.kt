/*
 * Builds a flow from AwarenessFlowBlock over the view model's repository and contentId, passes it
 * with an AwarenessFlowTransform to d_2, and suspends while ScopedFlowCollector collects the
 * result using isRefresh.
 */
package app.media

import app.awareness.AwarenessFlowBlock
import app.awareness.AwarenessFlowTransform
import kotlinx.coroutines.flow.flow

suspend fun collectAwarenessFlow(viewModel: AwarenessViewModel, isRefresh: Boolean): Unit {
    val repository = viewModel.awarenessRepository
    kotlinx.coroutines.flow.d_2(
        flow(AwarenessFlowBlock(repository, viewModel.contentId, null)),
        AwarenessFlowTransform(repository, null, 1)
    )
        .collect(ScopedFlowCollector(viewModel, isRefresh, 1))
}
