package mentions

import java.util.WeakHashMap
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

class FetchPeopleMentions(
    val viewModel: MentionsViewModel,
    val term: String?,
) {
    /**
     * Searches people matching term, capped at 10, and publishes them through collector kind 0
     * into mentionsEvent.
     */
    suspend fun run() {
        val params = WeakHashMap<String, Any?>()
        params["term"] = term
        params["size"] = 10
        val repository = viewModel.repository
        val flows1 = i_2(SearchMentionsSource(repository, params, null))
        val flows2 = d_2(flows1, MentionFlowMapper(repository, null, 0))
        flows2.collect(
            MentionResultCollector(
                viewModel,
                0,
            )
        )
    }
}
