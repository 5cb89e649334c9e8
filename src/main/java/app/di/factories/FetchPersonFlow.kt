/*
 * Sends one follow or unfollow request for a person through the repository's API service and emits
 * the call's result, passed through g_2.L, to the collector.
 */
package app.di.factories

import com.google.firebase.crashlytics.internal.common.g_2
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/** Follows or unfollows the person [peopleId]; emits the wrapped result once. */
class FetchPersonFlow(
    private val follow: Boolean,
    private val repository: RecognitionRepository,
    private val peopleId: String,
    completion: Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The body is a JSON object holding only the id, so peopleId "42" gives {"peopleId":"42"}.
        val data = JSONObject().put("peopleId", peopleId).toString()
        collector.emit(g_2.L(repository.apiService.markFollowUnfollow(data, if (follow) "follow" else "unfollow")))
    }
}
