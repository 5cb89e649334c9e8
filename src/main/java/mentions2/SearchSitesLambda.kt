/*
 * Searches sites for term with size 10 and canAccess true, and sends results to sitesResult
 * through a type 1 MentionCollector.
 */
package mentions2

import mentions.MentionViewModel

import java.util.WeakHashMap

suspend fun MentionViewModel.searchSites(term: String) {
	val queryParams: MutableMap<String, Any?> = WeakHashMap()
	queryParams["term"] = term
	queryParams["size"] = 10
	queryParams["canAccess"] = true
	contentTabViewModel.searchSites(queryParams).collect(MentionCollector(this, 1))
}
