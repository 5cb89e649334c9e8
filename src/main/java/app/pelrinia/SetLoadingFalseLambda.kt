/*
 * Passes false to the view model's loadingState through its m call.
 */
package app.pelrinia

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.SetLoadingFalseLambda(
    viewModel: RecognitionViewModel
) {
    viewModel.loadingState.m(false)
}
