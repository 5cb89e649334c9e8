package app.peoplesearch

import androidx.lifecycle.h0_2
import kotlinx.coroutines.CoroutineScope
import results.ErrorResult
import ui.error.ErrorViewModel

/** The global search's people: the rows loaded (a last loader row while more follow) and the next page. */
class PeopleSearchViewModel : ErrorViewModel() {
    val people = ArrayList<Any?>()
    val peopleLiveData = h0_2<ArrayList<Any?>>()
    var nextPageToken = ""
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
