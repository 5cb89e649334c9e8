package app.media

import kotlinx.coroutines.CoroutineScope
import results.ApiResult
import kotlin.coroutines.Continuation

/** Applies a sentiment rating answer ([applyRatingResult]) in the view model's scope. */
class PollResultRefreshLambda(
    private val result: ApiResult,
    private val viewModel: ContentDetailViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = applyRatingResult(result, viewModel)
}
