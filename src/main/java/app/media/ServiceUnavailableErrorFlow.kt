package app.media

import errorhandling.ErrorHandler
import kotlinx.coroutines.CoroutineScope

class ServiceUnavailableErrorFlow(private val viewModel: ContentDetailPresenter) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: ContentDetailPresenter, completion: Any?) : this(viewModel)

    /** Reports the service-unavailable error to the error handler. */
    operator fun invoke() {
        // The error key travels as the Throwable message, and nothing is thrown here.
        ErrorHandler.handleError(viewModel, Throwable("ERROR_SERVICE_NOT_AVAILABLE"), 1, 4)
    }

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
