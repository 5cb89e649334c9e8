/*
 * Reports a load error to SiteHomeViewModel and clears its isLoading flag and loading indicator.
 * kind sets the order of these two steps. The last argument to notifyError is true when either
 * isRefresh or showRetry is set.
 */
package app.home2

import android.content.Context

class ErrorHandlerLambda(private val viewModel: SiteHomeViewModel,
                                  private val context: Context, private val isRefresh: Boolean, private val showRetry: Boolean,
                                  private val kind: Int) :
        (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (kind) {
            // Clears the loading state before the error is reported
            0 -> {
                viewModel.isLoading = false
                viewModel.loadingVisible.m(false)
                viewModel.notifyError(context, error, viewModel.items.size, isRefresh || showRetry)
            }
            else -> {
                // Every kind other than 0 reports the error before the loading state is cleared.
                viewModel.notifyError(context, error, viewModel.items.size, isRefresh || showRetry)
                viewModel.isLoading = false
                viewModel.loadingVisible.m(false)
            }
        }
    }
}
