/*
 * Routes an awareness API result: success clears the stored awareness rows for the content and
 * collects the awareness flow again as a refresh, an error publishes its throwable, and every
 * non-success result sets submitStatus to 3.
 */
package app.media

import androidx.lifecycle.viewModelScope
import results.ApiResult
import results.AppInstalledEvent
import results.ErrorResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun loadAwarenessData(result: ApiResult, viewModel: AwarenessViewModel) {
    when {
        result is AppInstalledEvent -> {
            val contentId = viewModel.contentId
            // The two launches are separate IO coroutines, so the delete and the refresh
            // collection can overlap; nothing orders one before the other.
            viewModel.viewModelScope.launch(Dispatchers.IO) { deleteAwarenessData(contentId) }

            viewModel.viewModelScope.launch(Dispatchers.IO) { collectAwarenessFlow(viewModel, true) }
        }

        result is ErrorResult -> {
            viewModel.errorEvent.value = result.throwable
            viewModel.submitStatus.value = 3
        }

        else -> {
            viewModel.submitStatus.value = 3
        }
    }
}
