/*
 * Searches people for the term, limited to 10, and routes each emitted result through the
 * collector's kind-0 branch, which sets mentionsEvent.
 */
package mentions

import java.util.WeakHashMap

class FetchPeopleMentions(
    val viewModel: MentionsViewModel,
    val term: String?,
) {
    suspend fun run() {
        val params = WeakHashMap<String, Any?>()
        params["term"] = term
        params["size"] = 10
        viewModel.repository.searchPeople(params).collect(
            MentionResultCollector(
                viewModel,
                0,
            )
        )
    }
}
