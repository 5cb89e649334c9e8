/*
 * Passes false to loadingState, then 2 to progressState, in that order.
 */
package app.pelrinia

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ShowStepTwoLambda(viewModel: RecognitionViewModel) {
    viewModel.loadingState.m(false)
    viewModel.progressState.j(2)
}
