package app.pelrinia

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

/**
 * Publishes the given delegate and sets the submit step to 3.
 */
suspend fun SelectDelegateItemTask(
    viewModel: RecognitionViewModel,
    it: DelegateItem
) {
    // The delegate goes to warningState before submitState changes to 3.
    viewModel.warningState.j(it)
    viewModel.submitState.j(3)
}
