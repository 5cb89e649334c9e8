package mentions

import java.util.WeakHashMap
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

class FetchAllMentions(
    val viewModel: MentionsViewModel,
    val term: String?,
) {
    /**
     * Requests up to 999 matches. Kind 2 rebuilds mentionResults and publishes it only while
     * searchJob is active.
     */
    suspend fun run() {
        val params = WeakHashMap<String, Any?>()
        params["term"] = term
        params["size"] = 999
        val repository = viewModel.repository
        val flows1 = i_2(SearchAllMentions(repository, params, null))
        val flows2 = d_2(flows1, MentionFlowMapper(repository, null, 2))
        flows2.collect(
            MentionResultCollector(
                viewModel,
                2,
            )
        )
    }
}
