/*
 * Passes true to the view model's loadingState through its m call.
 */
package app.pelrinia

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.SetLoadingTrueLambda(
    viewModel: RecognitionViewModel
) {
    viewModel.loadingState.m(true)
}
