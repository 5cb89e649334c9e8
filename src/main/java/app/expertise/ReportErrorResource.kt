/*
 * Reports a failed resource to the view model's handleError, passing the current result count and
 * whether pageCount is above zero.
 */
package app.expertise

import com.oblalin.aurora.commons.model.Resource

class ReportErrorResource(
    private val viewModel: ExpertiseViewModel,
    private val resource: Resource<*>
) {

    suspend operator fun invoke() {
        // This cast throws a ClassCastException for any resource that is not an error.
        val error = resource as Resource.Error<*>
        viewModel.handleError(
            error.throwable ?: Throwable("Genric"),
            viewModel.resultList.size,
            viewModel.pageCount > 0
        )
    }

}
