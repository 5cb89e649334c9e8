/*
 * Applies the Resource states of awards requests to LiveData fields on AwardsViewModel. Kind 0
 * treats a success as a BaseResponse and posts its result list into eventQueue. Any other kind
 * treats a success as a PeopleAwardList: it replaces allItems, syncs the selected item and shows
 * the error view when no items remain. For both kinds, Loading sets retryEvent to true and Error
 * forwards any throwable to handleError(throwable, 0, false).
 */
package app.recognition4

import android.view.View
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition.PeopleAwardList
import kotlinx.coroutines.flow.FlowCollector

class AwardListCollector(val viewModel: AwardsViewModel, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Every kind expects a Resource, so any other value throws here.
        handleResource(value as Resource<*>)
    }

    suspend fun handleResource(resource: Resource<*>) {
        when (kind) {
            0 -> {
                if (resource is Resource.Success) {
                    // Success and Error both clear retryEvent and post hasData as true. Only
                    // Loading sets retryEvent to true.
                    viewModel.retryEvent.value = false
                    viewModel.hasData.postValue(true)
                    val eventQueue = viewModel.eventQueue
                    val response = resource.data as BaseResponse<*>?
                    val responseData = if (response != null) {
                        response.result
                    }
                    else {
                        null
                    }
                    // A null response posts null. A non-null result that is not an ArrayList makes
                    // the cast throw.
                    eventQueue.postValue(responseData as ArrayList<*>?)
                }
                else if (resource is Resource.Loading) {
                    viewModel.retryEvent.value = true
                }
                else if (resource is Resource.Error) {
                    viewModel.retryEvent.value = false
                    viewModel.hasData.postValue(true)
                    val throwable = resource.throwable
                    if (throwable != null) {
                        // A null throwable skips handleError, so only the flags change.
                        viewModel.handleError(throwable, 0, false)
                    }
                }
            }

            else -> {
                val peopleAwardList: PeopleAwardList?
                if (resource is Resource.Success) {
                    viewModel.hasData.postValue(true)
                    peopleAwardList = resource.data as PeopleAwardList?
                    val allItems = viewModel.allItems
                    val results = peopleAwardList?.results
                    // If results is null, allItems keeps its old value and neither the sync nor
                    // the retryEvent reset runs. retryEvent then stays true if a Loading came
                    // before.
                    if (results != null) {
                        @Suppress("UNCHECKED_CAST")
                        allItems.value = results as MutableList<AwardItem>
                        viewModel.syncSelectedItem(true)
                        viewModel.retryEvent.value = false
                    }
                    // The check reads allItems after the update. An empty results list shows the
                    // error view. Null results with earlier items left in place keep it hidden.
                    val collection = allItems.value as Collection<*>?
                    if (collection == null || collection.isEmpty()) {
                        viewModel.errorVisibility.postValue(View.VISIBLE)
                    }
                }
                else if (resource is Resource.Loading) {
                    viewModel.retryEvent.value = true
                }
                else if (resource is Resource.Error) {
                    viewModel.hasData.postValue(true)
                    viewModel.retryEvent.value = false
                    // On error the pending items update is cleared and the error view is shown,
                    // whether or not a throwable is present.
                    viewModel.itemsUpdate.value = null
                    viewModel.errorVisibility.postValue(View.VISIBLE)
                    val throwable = resource.throwable
                    if (throwable != null) {
                        viewModel.handleError(throwable, 0, false)
                    }
                }
            }
        }
    }
}
