/*
 * Turns each emission of the paged nominees flow into the list shown by RecognitionViewModel.
 * Loading shows progress, and an error hides it on the main thread. A success merges the page into
 * selectedPeople, which is changed in place across pages, and stores the next page token in
 * searchText. It then recomputes each nominee's share of the total votes and posts the list.
 * clearBeforeAdd decides whether a page starts the list afresh.
 */
package app.pelrinia

import app.util.ListUtils
import app.util.CommonUtils
import app.ui.AppUtils
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.Nominations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class NominationsCollector(
    private val viewModel: RecognitionViewModel,
    private val scope: CoroutineScope,
    private val clearBeforeAdd: Boolean
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        viewModel.responseReceived.postValue(true)
        when (value) {
            is Resource.Loading -> {
                viewModel.showProgress.postValue(true)
            }
            is Resource.Error -> {
                // Hiding progress uses setValue, so it is launched on the immediate main
                // dispatcher rather than set from the collecting thread.
                AppUtils.getViewModelScope(viewModel).launch(Dispatchers.Main.immediate) {
                    viewModel.showProgress.setValue(false)
                }
            }
            is Resource.Success -> {
                val people = value.data as Nominations?
                val people1 = people?.nominees
                val list = viewModel.selectedPeople
                // The old list is cleared only when this page carries nominees; a null nominees
                // list leaves earlier pages untouched.
                if (people1 != null) {
                    if (clearBeforeAdd) list.clear()
                    if (list.size > 0) {
                        val peopleItem = CommonUtils.getItemFromEnd(list, 1) as PeopleItem?
                        // drop the trailing loader placeholder before appending the next page
                        if (peopleItem?.isLoaderUi == true) androidx.fragment.app.q_2.A(list, 1)
                    }
                    list.addAll(people1)
                }
                val nextPageToken = (value.data as Nominations?)?.nextPageToken
                // A non-null token becomes the cursor for the next load, while a null token clears
                // the cursor.
                if (nextPageToken != null) {
                    viewModel.searchText = nextPageToken
                    if (okio.v.J(nextPageToken)) {
                        // placeholder row shown while the next page loads
                        val peopleItem = PeopleItem(isLoaderUi = true)
                        list.add(peopleItem)
                    }
                } else {
                    viewModel.searchText = ""
                }
                // A missing total falls back to 1. A total of 0 makes the division below throw,
                // and the catch turns that into 0 percent.
                val votesCount = (value.data as Nominations?)?.totalVotes ?: 1
                if (ListUtils.hasItems(list)) {
                    val async = AppUtils.getViewModelScope(viewModel).async(Dispatchers.Default) {
                        val nominees = viewModel.selectedPeople
                        nominees.forEach { peopleItem ->
                            val i = nominees.indexOf(peopleItem)
                            try {
                                // Integer division truncates: 7 of 20 votes gives 700 / 20 = 35,
                                // and 1 of 3 gives 33. The loader row has no votes, so it gets 0.
                                val percentage = (100 * (peopleItem.totalVotes ?: 0)) / votesCount
                                peopleItem.percentageOfVotes = percentage
                            } catch (e: ArithmeticException) {
                                peopleItem.percentageOfVotes = 0
                            }
                            nominees[i] = peopleItem
                        }
                    }
                    // Awaiting makes sure every percentage is set before the list is posted below.
                    async.await()
                }
                // postValue hands the same list instance to observers, not a copy.
                viewModel.nomineeList.postValue(viewModel.selectedPeople)
                viewModel.showProgress.postValue(false)
                AppUtils.getViewModelScope(viewModel).launch(Dispatchers.Main.immediate) {
                }
            }
            else -> {}
        }
    }
}
