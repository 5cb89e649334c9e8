/*
 * Works as a flow body: each invocation asks the repository's apiService to follow or unfollow the
 * target with the given action type and emits the wrapped response once.
 */
package app.di.factories

import com.google.firebase.crashlytics.internal.common.g_2
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class FollowActionFlow(
    private val repository: RecognitionRepository,
    private val targetId: String,
    private val actionType: String?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collect(collector)

    suspend fun collect(collector: FlowCollector<Resource<*>>) {
        collector.emit(
            g_2.L(repository.apiService.markFollowUnfollow(targetId, actionType))
        )
    }
}
