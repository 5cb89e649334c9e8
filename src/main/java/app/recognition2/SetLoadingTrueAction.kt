package app.recognition2

class SetLoadingTrueAction(private val viewModel: RecognitionViewModel) {
    suspend operator fun invoke() {
        // Raises the shared loading flag on the view model.
        viewModel.loading.value = true
    }
}
