package app.collector

import kotlinx.coroutines.CoroutineScope
import results.ApiResult
import kotlin.coroutines.Continuation

/** Hands a finished request's [result] to [owner]'s result state, on the main thread (SplashStateCollector mode 0). */
class ResultDispatchBlock(
    private val owner: DataRepository,
    private val result: ApiResult,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.resultState.value = result
    }
}
