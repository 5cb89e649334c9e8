package app.pelrinia

import com.oblalin.aurora.commons.model.Resource

/**
 * Resets the loading and progress state, clears the count and reports the error
 * carried by the resource, if any.
 */
suspend fun HandleErrorResourceTask(viewModel: RecognitionViewModel, it: Resource<*>) {
    viewModel.loadingState.m(false)                     // Hide loading
    viewModel.progressState.j(3)
    viewModel.countState.j(null)                        // Clear count
    // The resource must be a Resource.Error; with no throwable, the function returns after the
    // states are cleared.
    viewModel.handleError((it as Resource.Error).throwable ?: return, 0, false)
}
