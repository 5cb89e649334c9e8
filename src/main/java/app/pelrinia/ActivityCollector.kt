/*
 * Collects the resource flow for one activity and writes its outcome into the observable state of
 * RecognitionViewModel. In mode 0 it marks a response as received and toggles loading around the
 * request. On success it stores the activity, with its recipients sorted, as the award detail,
 * then either requests comments or hides them. Any other mode reacts only to a success, by
 * re-requesting a comment range, and after every emission it disables the button on the main
 * dispatcher.
 */
package app.pelrinia

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ActivityCollector(
    private val viewModel: RecognitionViewModel,
    private val nominationId: String,
    private val mode: Int,
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        // LoadActivityAction passes mode 0; every other value falls through to the comment-refresh
        // branch.
        when (mode) {
            0 -> {
                viewModel.responseReceived.postValue(true)
                when (value) {
                    is Resource.Loading -> {
                        viewModel.loading.setValue(true)
                    }

                    is Resource.Error -> {
                        viewModel.loading.setValue(false)
                        // Navigation events are cleared on an error as well as on a success, so no
                        // pending navigation outlives the request.
                        viewModel.navigationEvents.setValue(null)
                        value.throwable?.let {
                            viewModel.handleError(it, 0, false)
                        }
                    }

                    is Resource.Success -> {
                        viewModel.loading.setValue(false)
                        (value.data as ActivityItem?)?.let {
                            // The cast assumes sortPeople hands back an ArrayList; any other list
                            // type throws ClassCastException here.
                            @Suppress("UNCHECKED_CAST")
                            it.recipients = viewModel.sortPeople(
                                kotlinx.coroutines.a0_2.S() ?: "",
                                it.recipients
                            ) as ArrayList<PeopleItem>
                        }
                        viewModel.awardDetail.setValue(value.data as ActivityItem?)
                        viewModel.navigationEvents.setValue(null)
                        (value.data as ActivityItem?)?.let { activityItem ->
                            activityItem.comments?.count?.let { commentCount ->
                                if (commentCount > 0) {
                                    // A positive comment count refreshes with 0 and 3. A count of
                                    // zero resets draftState and hides comments, and a null count
                                    // or null comments does neither.
                                    viewModel.refreshItem(nominationId, 0, 3, false)
                                } else {
                                    viewModel.draftState.setValue(0)
                                    viewModel.commentsVisible.setValue(false)
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
            else -> {
                if (value is Resource.Success) {
                    val size = (viewModel.commentsLiveData.value as ArrayList<*>?)?.size
                    // Requested count is 3 when the comments list is null or holds at most 3,
                    // otherwise its size plus one; e.g. 5 comments request 6.
                    viewModel.refreshItem(
                        nominationId,
                        0,
                        size?.let { if (it > 3) it + 1 else 3 } ?: 3,
                        true
                    )
                }
                // This runs for every emission in this mode, including loading and error, and
                // switches to Main so setValue runs on the main thread.
                withContext(Dispatchers.Main) {
                    viewModel.buttonEnabled.setValue(false)
                }
            }
        }
    }
}
