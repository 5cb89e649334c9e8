/*
 * Turns each Resource from the people flows into live data updates, with the branch picked by
 * kind. The data list and fetch branches show loading on Loading and clear it on Success or Error;
 * the search term branch only acts on Success. Fetch errors are handled by ErrorHandlerLambda on
 * the main dispatcher.
 */
package people.search

import com.google.gson.internal.e_2
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import com.oblalin.aurora.commons.model.people.PeopleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// kind: 0 = data list load, 1 = search by term, any other value = people fetch
class PeopleResourceCollector(
    private val viewModel: PeopleViewModel,
    private val kind: Int
) : FlowCollector<Resource<*>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Resource<*>) {
        when (kind) {
            0 -> {
                if (value is Resource.Loading) {
                    viewModel.loadingLiveData.postValue(true)
                    return
                }
                if (value is Resource.Error) {
                    viewModel.loadingLiveData.postValue(false)
                    // contentLoaded is set on Error as well as Success, so it marks that an answer
                    // came, not that it succeeded.
                    viewModel.contentLoaded.setValue(true)
                    val error = value.throwable
                    if (error != null) {
                        // A data list failure is reported with 0 shown people and not as a later
                        // page.
                        viewModel.handleError(error, 0, false)
                        return
                    }
                    return
                }
                if (value is Resource.Success) {
                    viewModel.loadingLiveData.postValue(false)
                    viewModel.contentLoaded.setValue(true)
                    // A null response or result sets itemsLiveData to null.
                    val response = value.data as BaseResponse<*>?
                    viewModel.itemsLiveData.setValue(response?.result as ArrayList<PeopleItem>?)
                    return
                }
                return
            }
            1 -> {
                // Loading and Error leave every live data untouched, so a term search shows no
                // spinner and no failure.
                if (value is Resource.Loading) {
                    return
                }
                if (value is Resource.Success) {
                    val response = value.data as BaseResponse<*>?
                    viewModel.detailLiveData.setValue(response?.result as ut.SearchTermResult?)
                    return
                }
                if (value is Resource.Error) {
                    return
                }
                return
            }
            else -> {
                if (value is Resource.Loading) {
                    // Unlike kind 0, the fetch branch uses setValue, so it must be collected on
                    // the main thread.
                    viewModel.loadingLiveData.setValue(true)
                    return
                }
                if (value is Resource.Success) {
                    viewModel.loadingLiveData.setValue(false)
                    val baseResponse = value.data as BaseResponse<*>?
                    val data = baseResponse?.result as PeopleContentResult?
                    val peopleItemList = data?.listOfItems
                    // Copies into a new list every item whose peopleId differs from e_2.I(); a
                    // null list gives null.
                    val filteredList = peopleItemList?.filterTo(ArrayList<PeopleItem>()) { it.peopleId != e_2.I() }
                    if (data != null) {
                        data.listOfItems = filteredList as ArrayList<PeopleItem>
                    }
                    viewModel.resultLiveData.setValue(data)
                    return
                }
                if (value is Resource.Error) {
                    viewModel.loadingLiveData.setValue(false)
                    // Runs on Main (where fetchPeople now collects this flow too).
                    withContext(Dispatchers.Main) {
                        ErrorHandlerLambda(viewModel, value).handle()
                    }
                    return
                }
                return
            }
        }
    }
}
