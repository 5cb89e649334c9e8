package app.peopledirectory

import kotlinx.coroutines.CoroutineScope
import questionsearch.PeopleDirectoryViewModel
import results.ErrorResult

/** Publishes the rows of the question search. */
class PeopleDirectoryFetchTask(private val viewModel: PeopleDirectoryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading = false
        viewModel.dataLiveData.value = ArrayList(viewModel.questions)
    }
}

/** A failed page of the question search ends the loading; the rows stay. */
class PeopleDirectoryLoadMoreTask(private val viewModel: PeopleDirectoryViewModel, private val result: ErrorResult) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading = false
    }
}
