package app.pelrinia

/**
 * Stores the message and its repeat setting on the selected delegate.
 */
suspend fun ApplyMessageTask(
    viewModel: RecognitionViewModel,
    message: String,
    repeatMessage: Boolean
) {
    viewModel.loadingState.m(false)
    viewModel.progressState.j(2)
    // With no selected delegate both assignments are skipped, but the states still change.
    viewModel.selectedDelegate?.message = message
    viewModel.selectedDelegate?.repeatMessage = repeatMessage
}
