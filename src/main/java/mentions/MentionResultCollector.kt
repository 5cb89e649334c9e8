/*
 * Takes search results from the fetch classes and writes them into MentionsViewModel state, with
 * kind picking the target. Kinds 0 and 1 pass listOfItems straight to mentionsEvent or
 * topicsEvent. Any other kind rebuilds mentionResults, sorts it against searchTerm and publishes
 * it through errorEvent, but only while searchJob is set and not cancelled.
 */
package mentions

import app.util3.AppUtils
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import mentionmodel.MentionItem
import mentionmodel.PeopleResult

class MentionResultCollector(
    val owner: MentionsViewModel,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Every branch applies the same cast, so emit just forwards the value; a value that is not a
     * Resource, including null, makes the cast throw.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handleResource(value as Resource<BaseResponse<PeopleResult>>)
            1 -> handleResource(value as Resource<BaseResponse<PeopleResult>>)
            else -> handleResource(value as Resource<BaseResponse<PeopleResult>>)
        }
    }

    fun handleResource(resource: Resource<*>) {
        when (kind) {
            // Loading or other states leave the event untouched; an error still delivers whatever
            // items its data carries, or null.
            0 -> if (resource is Resource.Success) {
                owner.mentionsEvent.value = (resource.data as BaseResponse<PeopleResult>?)?.result?.listOfItems
            } else if (resource is Resource.Error) {
                owner.mentionsEvent.value = (resource.data as BaseResponse<PeopleResult>?)?.result?.listOfItems
            }

            1 -> if (resource is Resource.Success) {
                owner.topicsEvent.value = (resource.data as BaseResponse<PeopleResult>?)?.result?.listOfItems
            } else if (resource is Resource.Error) {
                owner.topicsEvent.value = (resource.data as BaseResponse<PeopleResult>?)?.result?.listOfItems
            }

            else -> {
                // Only deliver results while the search job is still active
                if (owner.searchJob == null || owner.searchJob!!.isCancelled) return
                val peopleResult = resource
                if (peopleResult is Resource.Success) {
                    // Cleared before the null check, so a success without items publishes an empty
                    // list.
                    owner.mentionResults.clear()
                    val listOfItems = (peopleResult.data as BaseResponse<PeopleResult>?)?.result?.listOfItems
                    if (listOfItems != null) {
                        owner.mentionResults.clear()
                        for (i in listOfItems.indices) {
                            val mentionItem = MentionItem()
                            mentionItem.name = listOfItems[i]?.name
                            mentionItem.url = listOfItems[i]?.url
                            mentionItem.id = listOfItems[i]?.id
                            // Every item from this search is tagged as a topic, whatever the
                            // response held.
                            mentionItem.listType = "topics"
                            owner.mentionResults.add(mentionItem)
                        }
                        val temList = owner.mentionResults
                        @Suppress("UNCHECKED_CAST")
                        AppUtils.sortAscending(owner.searchTerm ?: "", temList as ArrayList<Any?>)
                        owner.mentionResults = temList
                    }
                    owner.errorEvent.value = owner.mentionResults
                } else if (resource is Resource.Error) {
                    owner.mentionResults.clear()
                    val listOfItems = (resource.data as BaseResponse<PeopleResult>?)?.result?.listOfItems
                    // Error items are added unchanged rather than converted to MentionItem.
                    if (listOfItems != null) owner.mentionResults.addAll(listOfItems)
                    owner.errorEvent.value = owner.mentionResults
                }
            }
        }
    }
}
