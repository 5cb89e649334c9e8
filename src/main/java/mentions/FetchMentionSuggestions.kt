package mentions

import java.util.WeakHashMap
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

class FetchMentionSuggestions(
    val viewModel: MentionsViewModel,
    val term: String?,
) {
    /**
     * Like the people search, but it also sends canAccess = true. Up to 10 results go through kind
     * 1 into topicsEvent.
     */
    suspend fun run() {
        val params = WeakHashMap<String, Any?>()
        params["term"] = term
        params["size"] = 10
        params["canAccess"] = true
        val repository = viewModel.repository
        val flows1 = i_2(SearchMentionsSuggestions(repository, params, null))
        val flows2 = d_2(flows1, MentionFlowMapper(repository, null, 1))
        flows2.collect(
            MentionResultCollector(
                viewModel,
                1,
            )
        )
    }
}
