/*
 * Passes false to the view model's mentionEvents through its m call.
 */
package app.pelrinia

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ResetSubmittingLambda(
    viewModel: RecognitionViewModel
) {
    viewModel.mentionEvents.m(false)
}
