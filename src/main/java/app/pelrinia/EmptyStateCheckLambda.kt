/*
 * Clears the pending navigation event, then sets the topics state to true when no sites are
 * loaded.
 */
package app.pelrinia

internal class EmptyStateCheckLambda(private val viewModel: RecognitionViewModel) {
    suspend operator fun invoke() {
        viewModel.navigationEvents.m(null)
        val current = viewModel.sitesState.d()
        // A null sites value is treated the same as an empty list.
        if (current == null || current.isEmpty()) {
            viewModel.topicsState.j(true)
        }
    }
}
