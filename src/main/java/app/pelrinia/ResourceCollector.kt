/*
 * Turns the Resource states emitted by repository flows into updates on RecognitionViewModel's
 * LiveData fields, with one branch per kind value. Most branches share a shape: Loading sets
 * loadingState true, Error and Success set it false, and Success also unpacks the payload. Most
 * branches wrap their setValue calls in withContext(Dispatchers.Main), because LiveData.setValue
 * must run on the main thread; postValue may be called from any thread. Kind 1 fills topicEvents,
 * peopleEvents and hashtagState, the selections SubmitNominationLambda later reads to build its
 * request.
 */
package app.pelrinia

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityResponse
import com.oblalin.aurora.commons.model.recognition_hub.ColleaguesList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.util.ListUtils

// kind selects which request's results this collector handles
class ResourceCollector(
    private val viewModel: RecognitionViewModel,
    private val kind: Int
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        handleResource(value)
    }

    private suspend fun handleResource(resource: Resource<*>) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 post step 8 on every emission, before looking at the resource
                // state.
                viewModel.stepState.postValue(8)
                when (resource) {
                    is Resource.Loading<*> -> withContext(Dispatchers.Main) {
                        viewModel.loadingState.setValue(true)
                    }
                    is Resource.Error<*> -> withContext(Dispatchers.Main) {
                        // Unlike kind 1 and the default branch, an Error here posts no
                        // progressState value.
                        viewModel.loadingState.setValue(false)
                    }
                    is Resource.Success -> withContext(Dispatchers.Main) {
                        viewModel.loadingState.setValue(false)
                        viewModel.progressState.postValue(2)
                        // Kind 0 expects an ActivityResponse. A present body goes to awardsState;
                        // a missing one is reported through handleError with kind 0 and false.
                        val resp = resource.data as ActivityResponse?
                        if (resp != null) {
                            viewModel.awardsState.postValue(resp.results)
                        } else {
                            val t = Throwable("Genric")
                            viewModel.handleError(t, 0, false)
                        }
                    }
                    else -> {}
                }
            }
            1 -> {
                viewModel.stepState.postValue(8)
                when (resource) {
                    is Resource.Loading<*> -> withContext(Dispatchers.Main) {
                        viewModel.loadingState.setValue(true)
                        viewModel.valueState.setValue(false)
                        // While kind 1 loads, valueState is false and the cached view is posted to
                        // animationState. Error and Success clear the animation with null and set
                        // valueState back to true.
                        val view = viewModel.cachedView
                        viewModel.animationState.postValue(view)
                    }
                    is Resource.Error<*> -> withContext(Dispatchers.Main) {
                        viewModel.loadingState.setValue(false)
                        viewModel.valueState.setValue(true)
                        viewModel.animationState.postValue(null)
                        viewModel.progressState.postValue(3)
                    }
                    is Resource.Success -> withContext(Dispatchers.Main) {
                        viewModel.loadingState.setValue(false)
                        viewModel.valueState.setValue(true)
                        viewModel.animationState.postValue(null)
                        viewModel.progressState.postValue(2)
                        // In the kind 1 payload, valueList is posted only when non-null.
                        // peopleEvents and hashtagState are always set, so a null list there
                        // replaces the previous selection with null.
                        val details = resource.data as AwardDetails?
                        if (details != null) {
                            val valueList = details.valueList
                            if (valueList != null) {
                                viewModel.topicEvents.postValue(valueList as ArrayList<CompanyValueItem>)
                            }
                            viewModel.peopleEvents.setValue(details.peopleList as ArrayList<ExpertiseItem>?)
                            viewModel.hashtagState.setValue(details.recipientsList as ArrayList<PeopleItem>?)
                        } else {
                            val t = Throwable("Genric")
                            viewModel.handleError(t, 1, false)
                        }
                    }
                    else -> {}
                }
            }
            2 -> {
                // Kind 2 posts loadingVisible true for every emission. Unlike the other branches,
                // it calls setValue directly on the collecting coroutine's dispatcher.
                viewModel.loadingVisible.postValue(true)
                when {
                    resource is Resource.Loading<*> -> viewModel.loadingState.setValue(true)
                    resource is Resource.Error<*> -> {
                        viewModel.loadingState.setValue(false)
                        viewModel.navigationEvents.setValue(null)
                    }
                    resource is Resource.Success<*> -> {
                        viewModel.loadingState.setValue(false)
                        val list = resource.data as ColleaguesList?
                        if (ListUtils.isNotEmpty(list?.results)) {
                            viewModel.teammates.setValue(list?.results)
                        }
                        viewModel.navigationEvents.setValue(null)
                    }
                }
            }
            3 -> {
                when (resource) {
                    is Resource.Loading<*> -> withContext(Dispatchers.Main) {
                        // Kind 3 drives only navigationEvents: "show" while loading, and "hide"
                        // once an Error or Success arrives.
                        viewModel.navigationEvents.setValue("show")
                    }
                    is Resource.Error<*> -> withContext(Dispatchers.Main) {
                        viewModel.navigationEvents.setValue("hide")
                    }
                    is Resource.Success -> withContext(Dispatchers.Main) {
                        viewModel.navigationEvents.setValue("hide")
                    }
                    else -> {}
                }
            }
            else -> {
                // The default branch also serves kind 4 from SubmitNominationLambda. It posts
                // progressState 2 on Success and 3 on Error.
                when (resource) {
                    is Resource.Loading<*> -> withContext(Dispatchers.Main) {
                        viewModel.loadingState.setValue(true)
                    }
                    is Resource.Error<*> -> withContext(Dispatchers.Main) {
                        viewModel.loadingState.setValue(false)
                        viewModel.progressState.postValue(3)
                    }
                    is Resource.Success -> withContext(Dispatchers.Main) {
                        viewModel.loadingState.setValue(false)
                        viewModel.progressState.postValue(2)
                    }
                    else -> {}
                }
            }
        }
    }
}
