package deeplink2

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Catch handler of a repository's flow: a failure of the load is emitted as [Resource.Error]
 * carrying the throwable and its message, so the collector shows the error state.
 * [kind] tells which screen's load it serves; all map their failures the same way.
 */
class ErrorMapper(
    private val repository: Any?,
    private val continuation: Continuation<*>?,
    private val kind: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    constructor(repository: Any?, kind: Int) : this(repository, null, kind)

    companion object {
        /** A call's answer without a body becomes a failure; other results pass unchanged. */
        @JvmStatic
        fun map(result: results.ApiResult, repository: Any?): results.ApiResult =
            if (result is results.AppInstalledEvent && result.data == null) results.ErrorResult(null, "empty answer", null) else result
    }

    override suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable) {
        if (kind == 7) {
            // The favourite files' collector reads ApiResults.
            collector.emit(results.ErrorResult(null, throwable.message, throwable))
            return
        }
        collector.emit(Resource.Error<Any?>(null, throwable.message, throwable))
    }
}
