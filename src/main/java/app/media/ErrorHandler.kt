/*
 * Error callback for PageListViewModel requests: it hides the message view and posts to
 * errorLiveData the result of ResponseMapper.map on the throwable when errorParser is set, or null
 * when it is not. Every index runs these same steps.
 */
package app.media

import android.view.View
import app.diagnostics.ResponseMapper

class ErrorHandler(
    val viewModel: PageListViewModel,
    val index: Int,
) : (Throwable?) -> Unit {
    fun handleError(throwable: Throwable?) {
        when {
            index == 0 -> {
                viewModel.messageLiveData.setValue(View.GONE)
                viewModel.errorLiveData.setValue(
                    if (viewModel.errorParser != null) ResponseMapper.map(throwable) else null
                )
            }
            else -> {
                viewModel.messageLiveData.setValue(View.GONE)
                viewModel.errorLiveData.setValue(
                    if (viewModel.errorParser != null) ResponseMapper.map(throwable) else null
                )
            }
        }
    }

    override fun invoke(p1: Throwable?) {
        when (index) {
            0 -> {
                handleError(p1)
            }
            else -> {
                handleError(p1)
            }
        }
    }
}
