/*
 * Searches users for term with size 10 and sends each result to peopleResult through a type 0
 * MentionCollector.
 */
package mentions2

import mentions.MentionViewModel

import java.util.WeakHashMap

suspend fun MentionViewModel.searchPeople(term: String) {
	val queryParams: MutableMap<String, Any?> = WeakHashMap()
	queryParams["term"] = term
	queryParams["size"] = 10
	contentTabViewModel.pagedUsers(queryParams).collect(MentionCollector(this, 0))
}
