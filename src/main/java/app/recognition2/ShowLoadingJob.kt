package app.recognition2

/**
 * Sets the view model's loading flag to true when invoked.
 */
internal class ShowLoadingJob(private val viewModel: RecognitionViewModel) {
    operator fun invoke() {
        viewModel.loading.m(true)
    }
}
