package app.media

import kotlinx.coroutines.CoroutineScope
import results.ApiResult
import kotlin.coroutines.Continuation

/**
 * Applies the answer about the user's participation in an awareness check
 * ([applyParticipationResult]); [trackParticipation] posts the submitted status too.
 */
class AwarenessCheckResultCoroutine(
    private val result: ApiResult,
    private val viewModel: AwarenessViewModel,
    private val trackParticipation: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = applyParticipationResult(result, viewModel, trackParticipation)
}
