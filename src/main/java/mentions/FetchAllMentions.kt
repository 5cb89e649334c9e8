/*
 * Searches topic items for the term with a size of 999 and routes each emitted result through the
 * collector's kind-2 branch, which rebuilds mentionResults.
 */
package mentions

import java.util.WeakHashMap

class FetchAllMentions(
    val viewModel: MentionsViewModel,
    val term: String?,
) {
    suspend fun run() {
        val params = WeakHashMap<String, Any?>()
        params["term"] = term
        params["size"] = 999
        viewModel.repository.searchTopicItems(params).collect(
            MentionResultCollector(
                viewModel,
                2,
            )
        )
    }
}
