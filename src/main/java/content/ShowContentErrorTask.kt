package content

import kotlinx.coroutines.CoroutineScope

/** A sentiment answer could not be sent: the screen shows the service as unavailable. */
class ShowContentErrorTask(
    private val viewModel: ContentDetailViewModel,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.baseSignal.value = Throwable("ERROR_SERVICE_NOT_AVAILABLE")
    }
}
