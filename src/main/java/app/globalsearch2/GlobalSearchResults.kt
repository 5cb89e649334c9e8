package app.globalsearch2

import com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopItem

/** The outcome of a global search request. */
sealed class ApiResults {
    abstract val isSuccess: Boolean

    /** payload: the next page token and the suggested term; list: the page's items. */
    class Success<T>(val payload: T, val list: ArrayList<*>) : ApiResults() {
        override val isSuccess = true
    }

    class Failure(val throwable: Throwable?) : ApiResults() {
        override val isSuccess = false
    }
}

/**
 * Requests one page of "Top" results for the JSON query [json] and keeps the answer in the view
 * model's topResponse. A missing token or suggestion becomes "".
 */
suspend fun fetchSearchResults(
    viewModel: GlobalSearchViewModel,
    json: String,
    isFirstPage: Boolean,
    searchString: String
): ApiResults = try {
    val response = viewModel.repository.restService.getGlobalSearchResults(json)
    val top = response.body()?.result
    if (response.isSuccessful && top != null) {
        viewModel.topResponse.postValue(top)
        // The search screen builds its tabs from the answer it observes here.
        viewModel.termLiveData.postValue(top)
        ApiResults.Success(
            Pair(top.nextPageToken ?: "", top.suggestedTerm ?: ""),
            top.listOfItems ?: ArrayList<TopItem?>()
        )
    } else {
        ApiResults.Failure(viewModel.repository.errorFromResponse(response).also { viewModel.termLiveData.postValue(it) })
    }
} catch (e: Exception) {
    ApiResults.Failure(viewModel.repository.mapError(e).also { viewModel.termLiveData.postValue(it) })
}
