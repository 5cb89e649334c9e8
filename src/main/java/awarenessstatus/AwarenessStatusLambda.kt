package awarenessstatus

import kotlinx.coroutines.CoroutineScope
import states.FeedState
import kotlin.coroutines.Continuation

/** Publishes a status event to the view model on the main thread. */
class AwarenessStatusLambda(
    private val event: FeedState<*>,
    private val viewModel: AwarenessStatusViewModel,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.value = event
    }
}
