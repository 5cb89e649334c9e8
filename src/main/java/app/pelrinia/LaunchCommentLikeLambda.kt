/*
 * Sends the liked state of one comment on an award through CommentLikeFlow, with
 * NominationFlowMapper code 12 and ActionCollector.KIND_12.
 */
package app.pelrinia

import app.network.flow.CommentLikeFlow
import app.network.flow.NominationFlowMapper
import app.recognition4.ActionCollector
import app.ui.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.LaunchCommentLikeLambda(
    viewModel: RecognitionViewModel,
    awardId: String,
    commentId: String,
    liked: Boolean
) {
    // A new coroutine starts in the scope AppUtils gives for the view model, so this returns
    // without waiting for the response.
    AppUtils.getViewModelScope(viewModel).launch {
        val repo = viewModel.repository

        kotlinx.coroutines.flow.d_2(
            kotlinx.coroutines.flow.i_2(CommentLikeFlow(liked, repo, awardId, commentId, null)),
            NominationFlowMapper(repo, null, 12)
        ).collect(ActionCollector.KIND_12)
    }
}
