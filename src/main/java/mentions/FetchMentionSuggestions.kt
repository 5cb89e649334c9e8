/*
 * Searches topic items the user can access, limited to 10, and routes each emitted result through
 * the collector's kind-1 branch, which sets topicsEvent.
 */
package mentions

import java.util.WeakHashMap

class FetchMentionSuggestions(
    val viewModel: MentionsViewModel,
    val term: String?,
) {
    suspend fun run() {
        val params = WeakHashMap<String, Any?>()
        params["term"] = term
        params["size"] = 10
        params["canAccess"] = true
        viewModel.repository.searchTopicItems(params).collect(
            MentionResultCollector(
                viewModel,
                1,
            )
        )
    }
}
