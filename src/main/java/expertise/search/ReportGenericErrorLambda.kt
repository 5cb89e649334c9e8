/*
 * Passes a generic Throwable to handleError, with the listed item count and pageCount above zero.
 */
package expertise.search

class ReportGenericErrorLambda(private val viewModel: ExpertiseViewModel) {
    suspend operator fun invoke() {
        viewModel.handleError(
            Throwable("Genric"),
            viewModel.selectedItems.size,
            viewModel.pageCount > 0
        )
    }
}
