/*
 * Publishes one loaded page of expertise with its has-more flag, then clears loading, which the
 * refresh handler also reads as refreshing.
 */
package expertise.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.v

class PublishResultsLambda(
    private val items: ArrayList<Any>,
    private val viewModel: ExpertiseViewModel,
    private val hasMore: Boolean,
    private val emptyAllowed: Boolean
) {
    suspend operator fun invoke() {
        // An empty page with emptyAllowed false skips both branches and is still published.
        if (emptyAllowed && items.isEmpty()) {
            if (v.J(viewModel.query)) {
                viewModel.errorState.j(true)
                viewModel.emptyState.j(viewModel.query)
            } else {
                // The generic error runs in its own main-dispatcher coroutine, so publishing below
                // does not wait for it.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    ReportGenericErrorLambda(viewModel).invoke()
                }
            }
        }
        viewModel.expertiseResults.j(hasMore to items)
        viewModel.loading.j(false)
    }
}
