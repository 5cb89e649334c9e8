/*
 * A suspend block that passes a ZeusError's throwable to GroupHolder.showError.
 */
package videosearch

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import outcome.ZeusError
import kotlin.coroutines.Continuation

/** Shows a failed video search on the main thread. */
class GroupErrorLambda(
    private val holder: GroupHolder,
    private val context: Context,
    private val error: ZeusError,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The holder turns the throwable into its network-failure message, using the given
        // context.
        holder.showError(context, error.throwable)
    }
}
