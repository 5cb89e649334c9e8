package app.peoplesearch

import androidx.lifecycle.h0_2
import app.home.LocalDataRepository
import app.recognition4.ResourceCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import results.ErrorResult
import ui.error.ErrorViewModel

/** The global search's people: the rows loaded (a last loader row while more follow) and the next page. */
class PeopleSearchViewModel : ErrorViewModel() {
    val people = ArrayList<Any?>()
    val peopleLiveData = h0_2<ArrayList<Any?>>()
    var nextPageToken = ""
    val repository = LocalDataRepository()
    var searchQuery = ""
    var isLoading = false
    /** The rows (the screens' name for [people]). */
    val results: ArrayList<Any?> get() = people

    /** Requests the page that [requestBody] (JSON) asks for; with [refresh] it replaces the rows. */
    suspend fun loadPeople(requestBody: String, refresh: Boolean) {
        try {
            flow { emit(repository.mapResponse(repository.restService.getGlobalSearchPeople(requestBody))) }
                .catch { emit(ErrorResult(null, it.message, repository.mapError(it))) }
                .collect(ResourceCollector(4, this, refresh))
        } finally {
            isLoading = false
        }
    }
}

/** Publishes the people rows. */
class PeopleSearchFetchTask(private val viewModel: PeopleSearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.peopleLiveData.m(viewModel.people)
}

/** Reports a failed page of people. */
class PeopleSearchLoadMoreTask(private val viewModel: PeopleSearchViewModel, private val result: ErrorResult) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.handleError(result.throwable ?: Throwable("Genric"), 0, viewModel.people.isNotEmpty())
}
