/*
 * Holds the question list screen's state and actions: paging, sort and filter choices, the
 * in-memory list and the live data the screen observes. Loads run through QuestionListLoader or
 * QuestionListRefresher on viewModelScope. A finished result passes through the list-taking
 * loadQuestions to QuestionListUpdater on the main dispatcher. Adding, removing and deleting
 * questions edit the questions list in place, then republish it with an adjusted total count.
 * Several properties are second names for the same object, so a write through either name reaches
 * the same state.
 */
package app.awards.ui

import android.os.Build
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.question.QuesSortAndFilterItem
import com.oblalin.aurora.commons.model.question.QuestionListRequest
import kotlinx.coroutines.launch
import ui.error.BaseViewModel
import com.oblalin.aurora.commons.model.question.QuestionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.image.SequentialLiveData
import app.home.LocalDataRepository

class QuestionListViewModel(val repository: LocalDataRepository) : BaseViewModel(null) {

    /**
     * The no-argument constructor builds its own LocalDataRepository.
     */
    constructor() : this(LocalDataRepository())

    val loadingState = MutableLiveData<Any>()
    val errorState = MutableLiveData<Any>()

    var searchQuery = ""
    var sortOrder = "recentlyPublished"
    var filter = "all"
    /** The filter under the name the clear-filters action sets, and whether one is applied. */
    var selectedFilter: String
        get() = filter
        set(value) { filter = value }
    val filterApplied = androidx.lifecycle.h0_2<Boolean>()

    val selectedTags = ArrayList<Any>()
    val pendingIds = ArrayList<Any>()

    var lastCursor = ""
    val emptyCount = SequentialLiveData<Boolean>()
    var isRefreshing = false
    val isEmptyVisible = MutableLiveData<Boolean>()

    var hasFailed = false
    var hasHeaderItem = false

    var loadJob: Job? = null

    /**
     * The error handler treats null as zero retries.
     */
    var retryCount: Int? = null

    /**
     * The backing list. questionsLive is given this same instance each time, not a copy.
     */
    val questions = ArrayList<QuestionItem>()
    val hasQuestions = MutableLiveData<Boolean>().apply { postValue(false) }
    val totalCount = SequentialLiveData<Int?>()

    val questionsLive = SequentialLiveData<ArrayList<QuestionItem>>()
    // The count, list and empty state under the names the delete dialog updates them by.
    val questionCount get() = totalCount
    val questionsLiveData get() = questionsLive
    val showEmptyState get() = emptyCount
    val isNetworkError = MutableLiveData<Boolean>()
    val hasNewQuestion = MutableLiveData<Boolean>()

    /**
     * Inserts at index 1 when a header occupies index 0, otherwise at the top. For example, a
     * header plus three items with a total of 3 places the new item at index 1 and raises the
     * total to 4. A null total stays null.
     */
    fun addQuestion(questionDetail: QuestionItem) {
        if (hasHeaderItem) {
            questions.add(1, questionDetail)
        } else {
            questions.add(0, questionDetail)
        }
        val value = totalCount.value
        totalCount.value = value?.plus(1)
        questionsLive.value = questions
        hasNewQuestion.value = true
        isEmptyVisible.value = false
    }

        companion object {
            @JvmStatic
            fun removeLoaderItem(
                viewModel: QuestionListViewModel,
                items: ArrayList<QuestionItem>
            ) {
                // Drops the last item only when it is a loader row. An empty list is left alone.
                if (items.size > 0) {
                    val item = items[items.size - 1]
                    if (item.isLoaderUi) {
                        items.removeAt(items.size - 1)
                    }
                }
            }
        }

    suspend fun loadQuestions(
        list: ArrayList<QuestionItem>,
        size: Int,
        isEmpty: Boolean,
        isError: Boolean
    ) {
        // Switches to the main dispatcher so the updater's live-data writes happen there.
        withContext(Dispatchers.Main) {
            QuestionListUpdater(size, this@QuestionListViewModel, list, isEmpty, isError).update()
        }
    }

        fun updateQuestions(
            q: String,
            list: ArrayList<QuestionItem>?
        ) {
            var count = totalCount.value
            // Below API 24 nothing is removed, but the list and count are still republished
            // unchanged.
            if (Build.VERSION.SDK_INT >= 24) {
                val predicate: (QuestionItem) -> Boolean = { it.id == q }
                // The count drops by one per call that removed anything, however many items shared
                // the id.
                if (questions.removeIf(predicate)) {
                    count = count?.minus(1)
                }

                if (list != null && !list.isEmpty()) {
                    for (item in list) {
                        // Items are matched by equality, and each duplicate that matched lowers
                        // the count by one.
                        if (questions.removeAll { it == item }) {
                            count = count?.minus(1)
                        }
                    }
                }
            }

            questionsLive.value = questions
            totalCount.value = count

            if (hasHeaderItem) {
                // With a header, a size of one means only the header remains.
                if (questions.size == 1) {
                    isEmptyVisible.value = true
                }
            } else if (questions.size <= 0) {
                isEmptyVisible.value = true
            }
        }

    // What the list screen, its loader and its collectors read and set.
    // State of a page load: whether an answer came, whether one runs, whether the list was refreshed.
    val isDataLoaded = h0_2<Boolean>()
    val isLoading = h0_2<Boolean>()
    val isRefreshed = h0_2<Boolean>()
    val errorEvent = MutableLiveData<Any>()
    val isError = MutableLiveData<Throwable?>()
    val showMessageString = MutableLiveData<String?>()
    val navigateToDetail = MutableLiveData<Intent?>()
    val onSearch = MutableLiveData<Boolean>()
    val onTextChange = MutableLiveData<Boolean>()
    val openAnotherQuestions = MutableLiveData<String?>()
    val errorViewVisibility = MutableLiveData<Int>()
    val emptyState get() = isEmptyVisible
    val questionList get() = questionsLive
    val questionItems get() = questions

    /** The sort options (one chosen) and the filter chips (at most one chosen). */
    val items = ArrayList<QuesSortAndFilterItem>()
    val filterItems = ArrayList<QuesSortAndFilterItem>()
    /**
     * Returns the selected chip's value, or the plain filter when no chip is selected. The same
     * fallback applies to sortBy with sortOrder.
     */
    val filterBy: String get() = filterItems.firstOrNull { it.selected }?.value ?: filter
    val sortBy: String get() = items.firstOrNull { it.selected }?.value ?: sortOrder

    var nextPageToken: Int? = null
    var isLastPage = false
    /**
     * Reads and writes loadJob.
     */
    var fetchJob: Job?
        get() = loadJob
        set(value) { loadJob = value }
    var siteName = ""
    var isEmptyVisibilityText = ""

    /**
     * Starts a load. The list-taking overload of the same name applies a finished result.
     */
    suspend fun loadQuestions(request: QuestionListRequest, showLoader: Boolean, clearFirst: Boolean, forceReload: Boolean) =
        QuestionListLoader(viewModelScope, this, request, showLoader, clearFirst, forceReload).load()

    suspend fun loadContentQuestions(request: QuestionListRequest, refresh: Boolean) =
        QuestionListRefresher(viewModelScope, this, request, refresh).refreshQuestions()

    /**
     * The four-argument form forwards a result. The two-argument updateQuestions removes items
     * instead.
     */
    suspend fun updateQuestions(list: ArrayList<QuestionItem>, size: Int, isEmpty: Boolean, isError: Boolean) =
        loadQuestions(list, size, isEmpty, isError)

    /** A question changed elsewhere: it and its duplicates leave the list. */
    fun fetchQuestions(questionId: String?, duplicates: ArrayList<QuestionItem>?) =
        updateQuestions(questionId ?: "", duplicates)

    /** A failed load: the error view shows on a first page; the screen is told either way. */
    fun handleError(throwable: Throwable, count: Int, isLoadMore: Boolean) {
        isLoading.value = false
        // For example, a count of 3 with isLoadMore false leaves the error view as it was.
        if (count == 0 && !isLoadMore) errorViewVisibility.value = View.VISIBLE
        isError.value = throwable
    }

    /** Deletes the question on the server, then drops it (and its duplicates) from the list. */
    fun deleteQuestion(questionId: String?) {
        // A null id returns before the loading state is set.
        val id = questionId ?: return
        loadingState.value = true
        viewModelScope.launch {
            try {
                val response = repository.simpplrJwtRestService.deleteQuestionOrAnswer(id, "delete", "question")
                if (response.isSuccessful) {
                    // Matches on either questionId or id, then removes by id. With no match, the
                    // given id is used and no duplicates are removed.
                    val question = questions.firstOrNull { it.questionId == id || it.id == id }
                    val duplicates = question?.listOfDuplicates
                    updateQuestions(question?.id ?: id, duplicates?.let { ArrayList(it) })
                } else {
                    // A failed response reports its HTTP status code as the error message.
                    isError.value = Throwable(response.code().toString())
                }
            } catch (e: Exception) {
                isError.value = e
            }
            // Reached both after a response and after a caught exception.
            loadingState.value = false
        }
    }
}
