/*
 * Passes false to loading.m and, when the Error carries a throwable, hands that throwable to
 * handleError.
 */
package app.recognition2

import com.oblalin.aurora.commons.model.Resource

internal class ResourceErrorJob(
    private val viewModel: RecognitionViewModel,
    private val resource: Resource<*>?
) {
    operator fun invoke() {
        viewModel.loading.m(false)
        // Report the error if one is attached
        (resource as Resource.Error<*>).throwable?.let {
            viewModel.handleError(it, 0, false)
        }
    }
}
