package app.pelrinia

/**
 * Switches the loading flag on.
 */
suspend fun EnableLoadingTask(viewModel: RecognitionViewModel) {
    // Only the loading flag is set; progress and submit steps are left untouched.
    viewModel.loadingState.m(true) // Show loading
}
