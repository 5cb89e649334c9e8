package errorhandling

import app.context.BaseApplication
import com.simpplr.cb.envestnet.R

/** Error states of the type-1 content detail screen. */
object ErrorHandler {

    /**
     * Shows throwable on the content detail screen: a lost connection or an unavailable service as
     * "connection failed", a missing or forbidden content (403, 404) as not found, anything else as
     * a generic failure. retryCount and kind are kept for the caller's bookkeeping.
     */
    @JvmStatic
    fun handleError(viewModel: app.album.ContentDetailViewModel, throwable: Throwable, retryCount: Int, kind: Int) {
        val message = throwable.message.orEmpty()
        val context = BaseApplication.instance
        when {
            message.contains("ERROR_SERVICE_NOT_AVAILABLE") || message.contains("ERROR_INTERNETCONNECTION") || message.contains("ERROR_TIMEOUT") ->
                viewModel.showErrorState(context.getString(R.string.connection_failed_unable_to_connect), context.getString(R.string.connection_failed))
            message.contains("403") || message.contains("404") ->
                viewModel.showErrorState(message, context.getString(R.string.error_content_detail_not_found))
            else -> viewModel.showErrorState(context.getString(R.string.common_no_list_item), null)
        }
    }
}
