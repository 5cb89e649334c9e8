/*
 * Callback for a page response that clears the view model's loading flag, hides the message view
 * and passes the body to PageListViewModel.handlePageResponse with the stored context; index 0 and
 * every other index run these same steps.
 */
package app.media

import android.content.Context
import android.view.View
import app.network.ApiResponse

class BodyResultHandler(
    val viewModel: PageListViewModel,
    val context: Context,
    val index: Int,
) : (ApiResponse) -> Unit {
    fun handleBody(body: ApiResponse) {
        when {
            index == 0 -> {
                viewModel.loading = false
                viewModel.messageLiveData.setValue(View.GONE)
                PageListViewModel.handlePageResponse(viewModel, body, context)
            }
            else -> {
                viewModel.loading = false
                viewModel.messageLiveData.setValue(View.GONE)
                PageListViewModel.handlePageResponse(viewModel, body, context)
            }
        }
    }

    /**
     * Invoked with the response itself, so an instance can be passed wherever an (ApiResponse) ->
     * Unit is expected.
     */
    override fun invoke(p1: ApiResponse) {
        when (index) {
            0 -> {
                handleBody(p1)
            }
            else -> {
                handleBody(p1)
            }
        }
    }
}
