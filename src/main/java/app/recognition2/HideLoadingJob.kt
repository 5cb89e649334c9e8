package app.recognition2

/**
 * Sets the view model's loading flag to false when invoked.
 */
internal class HideLoadingJob(private val viewModel: RecognitionViewModel) {
    operator fun invoke() {
        viewModel.loading.m(false)
    }
}
