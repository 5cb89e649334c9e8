package app.pelrinia

/**
 * Fetches the selected delegate by its id and passes the result to [ResourceCollector].
 */
suspend fun CollectDelegateByIdTask(viewModel: RecognitionViewModel) {
    // A null id is passed on when no delegate is selected.
    viewModel.repository.collectDelegate(viewModel.selectedDelegate?.id).collect(ResourceCollector(viewModel, 1))
}
