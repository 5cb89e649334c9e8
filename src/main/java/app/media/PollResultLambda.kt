/*
 * Turns a sentiment configuration result into poll UI state. A usable custom question fills
 * bodyFlow; otherwise both flags are hidden. A success also sets isEditMode from showResults.
 * PollResultLambda runs the same logic as a coroutine body.
 */
package app.media


import results.ApiResult
import results.AppInstalledEvent
import sentiment.SentimentConfiguration
import app.ui.AppUtils

fun applyPollResult(result: ApiResult, viewModel: ContentDetailViewModel) {
    when (result) {
        is AppInstalledEvent -> {
            val response = result.data as SentimentConfiguration?
            if (response != null && response.enabled == true && AppUtils.isNonEmpty(response.customQuestion)) {
                viewModel.bodyFlow.value = "${response.customQuestion}"
            } else {
                viewModel.unusedMediaFlag.value = 8 // View.GONE
                viewModel.unusedCountFlag.value = 8 // View.GONE
            }
            // Set on every success, even when the question is hidden. A failed result leaves
            // isEditMode unchanged, and applyRatingResult reads it.
            viewModel.isEditMode = (response != null && response.showResults == true)
        }

        else -> {
            viewModel.unusedMediaFlag.value = 8 // View.GONE
            viewModel.unusedCountFlag.value = 8 // View.GONE
        }
    }
}

/** Applies a sentiment configuration answer ([applyPollResult]) in the view model's scope. */
class PollResultLambda(
    private val result: ApiResult,
    private val viewModel: ContentDetailViewModel,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = applyPollResult(result, viewModel)
}
