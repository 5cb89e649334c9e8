package app.pelrinia

/**
 * Switches the loading flag off and sets the progress step to 3.
 */
suspend fun ResetLoadingStateTask(viewModel: RecognitionViewModel) {
    viewModel.loadingState.m(false)      // Hide loading
    // Loading is cleared before the progress step changes to 3.
    viewModel.progressState.j(3)
}
