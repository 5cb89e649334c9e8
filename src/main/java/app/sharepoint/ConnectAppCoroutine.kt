/*
 * A coroutine body that makes a blocking disconnect request for one app and reports the outcome by
 * posting to one of two LiveData on the view model.
 */
package app.sharepoint

import app.core2.ErrorLogger
import app.media.ContentDetailRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Disconnects the user's [appName] account (run on an IO dispatcher) and posts the outcome to [viewModel]. */
class ConnectAppCoroutine(
    private val viewModel: SharePointViewModel,
    private val appName: String,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val ok = try {
            val response = ContentDetailRepository().replyItems.disconnectAppApi(appName).execute()
            // Success needs an HTTP success and a body status equal to "success" in any letter
            // case; a missing body or status counts as failure.
            response.isSuccessful && response.body()?.status.equals("success", ignoreCase = true)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            false
        }
        (if (ok) viewModel.disconnected else viewModel.disconnectFailed).postValue(null)
        return Unit
    }
}
