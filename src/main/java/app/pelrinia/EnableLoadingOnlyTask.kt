package app.pelrinia

/**
 * Switches the loading flag on.
 */
suspend fun EnableLoadingOnlyTask(viewModel: RecognitionViewModel) {
    // Same as EnableLoadingTask: only the loading flag is set.
    viewModel.loadingState.m(true) // Show loading
}
