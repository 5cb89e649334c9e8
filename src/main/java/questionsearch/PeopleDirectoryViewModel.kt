package questionsearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.LocalDataRepository

/**
 * The global search's question tab: the term, the pages loaded so far and the paging state. A
 * further page is announced by a trailing loader row.
 */
class PeopleDirectoryViewModel : ViewModel() {

    val repository = LocalDataRepository()
    val termLiveData = MutableLiveData<String?>()
    val dataLiveData = MutableLiveData<ArrayList<Any?>?>()
    val questions = ArrayList<Any?>()
    /** The rows (the collectors' name for [questions]). */
    val people: ArrayList<Any?> get() = questions
    /** The rows, as the refresh handler counts them. */
    val results: ArrayList<Any?> get() = questions

    var searchString: String = ""
    var nextPageToken: String? = ""
    var isLoading = false

    /**
     * Requests the page that [requestBody] (JSON) asks for. With [reset] the earlier pages are
     * dropped. The rows are posted to dataLiveData and isLoading is cleared either way.
     */
    suspend fun loadQuestions(requestBody: String?, reset: Boolean) {
        try {
            val response = repository.restService.getGlobalSearchQuestions(requestBody)
            val page = response.body()?.result
            if (response.isSuccessful && page != null) {
                if (reset) questions.clear()
                val last = questions.lastOrNull() as PeopleListItem?
                if (last != null && last.isLoaderUI) questions.removeAt(questions.size - 1)
                page.listOfItems?.let { questions.addAll(it) }
                nextPageToken = page.nextPageToken ?: ""
                if (!nextPageToken.isNullOrEmpty()) questions.add(PeopleListItem(isLoaderUI = true))
                dataLiveData.postValue(ArrayList(questions))
            }
        } finally {
            isLoading = false
        }
    }
}
