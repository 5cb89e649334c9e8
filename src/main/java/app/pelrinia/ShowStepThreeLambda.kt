/*
 * Passes false to loadingState, then 3 to progressState, in that order.
 */
package app.pelrinia

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ShowStepThreeLambda(viewModel: RecognitionViewModel) {
    viewModel.loadingState.m(false)
    viewModel.progressState.j(3)
}
