/*
 * Searches topics for term with size 999. A type 2 MentionCollector rebuilds mentionItems and
 * publishes topicsResult.
 */
package mentions2

import mentions.MentionViewModel

import java.util.WeakHashMap

suspend fun MentionViewModel.searchTopics(term: String) {
	val queryParams: MutableMap<String, Any?> = WeakHashMap()
	queryParams["term"] = term
	queryParams["size"] = 999
	contentTabViewModel.searchTopics(queryParams).collect(MentionCollector(this, 2))
}
