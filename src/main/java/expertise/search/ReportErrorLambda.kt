/*
 * Passes a failed expertise load to handleError, with the listed item count and pageCount above
 * zero.
 */
package expertise.search

import com.oblalin.aurora.commons.model.Resource

class ReportErrorLambda(
    private val viewModel: ExpertiseViewModel,
    private val resource: Resource<*>
) {
    suspend operator fun invoke() {
        // Throws unless resource is Resource.Error, and a missing throwable becomes a generic one.
        viewModel.handleError(
            (resource as Resource.Error<*>).throwable ?: Throwable("Genric"),
            viewModel.selectedItems.size,
            viewModel.pageCount > 0
        )
    }
}
