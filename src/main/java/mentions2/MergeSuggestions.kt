/*
 * Runs the people and sites searches at the same time and waits for both. Each stores its output
 * in peopleResult or sitesResult through MentionCollector. This function then reads those results,
 * interleaves them into one sorted list and publishes it.
 */
package mentions2

import mentions.MentionViewModel

import androidx.lifecycle.viewModelScope
import app.util3.AppUtils
import kotlinx.coroutines.launch
import mentionmodel.MentionItem

suspend fun MentionViewModel.mergeSuggestions(term: String) {
	kotlinx.coroutines.joinAll(
		viewModelScope.launch { searchPeople(term) },
		viewModelScope.launch { searchSites(term) }
	)
	// It returns without publishing if the job is missing or cancelled, or if either result list
	// is null.
	if(job == null || job?.isCancelled == true) return
	val people = peopleResult.value ?: return
	val sites = sitesResult.value ?: return
	// People and site results are interleaved one by one
	val data = ArrayList<MentionItem?>()
	var index1 = 0
	var index2 = 0
	// Example: 3 people and 1 site give person, site, person, person. The loop ends only when both
	// indexes pass the ends of their lists.
	while (index1 < people.size || index2 < sites.size) {
		if (index1 < people.size) {
			val item = MentionItem()
			item.listType = "people"
			item.name = people[index1]?.name
			item.url = people[index1]?.url
			item.img = people[index1]?.img
			item.peopleId = people[index1]?.peopleId
			item.access = ""
			data.add(item)
			index1++
		}

		if (index2 < sites.size) {
			val item = MentionItem()
			item.listType = "sites"
			item.name = sites[index2].name
			item.url = sites[index2].url
			item.img = sites[index2].img
			// For sites, peopleId holds the site id.
			item.peopleId = sites[index2].siteId
			item.access = sites[index2].access
			item.imgFile = sites[index2].imgFile
			item.isPrivate = sites[index2].isPrivate
			data.add(item)
			index2++
		}
	}

	@Suppress("UNCHECKED_CAST")
	AppUtils.sortDescending("", data as ArrayList<Any?>)
	mentionItems.clear()
	mentionItems.addAll(data)
	mentionsLiveData.value = mentionItems
}
