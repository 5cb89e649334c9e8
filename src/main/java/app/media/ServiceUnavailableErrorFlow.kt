package app.media

import errorhandling.ErrorHandler

class ServiceUnavailableErrorFlow(private val viewModel: ContentDetailPresenter) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** As a coroutine block (launched on the main thread). */
    constructor(viewModel: ContentDetailPresenter, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()


    /** Reports the service-unavailable error to the error handler. */
    operator fun invoke() {
        // The error key travels as the Throwable message, and nothing is thrown here.
        ErrorHandler.handleError(viewModel, Throwable("ERROR_SERVICE_NOT_AVAILABLE"), 1, 4)
    }
}
