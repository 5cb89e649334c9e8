package app.recognition2

class SetLoadingFalseAction(private val viewModel: RecognitionViewModel) {
    suspend operator fun invoke() {
        // Clears loading without recording any analytics event, unlike OnRecognitionSuccessAction.
        viewModel.loading.value = false
    }
}
