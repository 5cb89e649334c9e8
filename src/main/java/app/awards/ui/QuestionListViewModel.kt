package app.awards.ui

import androidx.lifecycle.h0_2
import android.os.Build
import androidx.lifecycle.MutableLiveData
import ui.error.ErrorViewModel
import com.oblalin.aurora.commons.model.question.QuestionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.o1_2
import kotlinx.coroutines.withContext
import app.image.SequentialLiveData
import app.home.LocalDataRepository

class QuestionListViewModel(val repository: LocalDataRepository) : ErrorViewModel() {

    val loadingState = MutableLiveData<Any>()
    val errorState = MutableLiveData<Any>()

    var searchQuery = ""
    var sortOrder = "recentlyPublished"
    var filter = "all"

    val selectedTags = ArrayList<Any>()
    val pendingIds = ArrayList<Any>()

    var lastCursor = ""
    val emptyCount = SequentialLiveData<Boolean>()
    var isRefreshing = false
    val isEmptyVisible = MutableLiveData<Boolean>()

    var hasFailed = false
    var hasHeaderItem = false

    var loadJob: o1_2? = null

    var retryCount: Int? = null

    val questions = ArrayList<QuestionItem>()
    // State of a page load: whether an answer came, whether one runs, whether the list was
    // refreshed, and the next page (null at the end).
    val isDataLoaded = h0_2<Boolean>()
    val isLoading = h0_2<Boolean>()
    val isRefreshed = h0_2<Boolean>()
    var nextPageToken: Int? = null
    /**
     * postValue sets the value later on the main thread, so it can read null right after
     * construction.
     */
    val hasQuestions = MutableLiveData<Boolean>().apply { postValue(false) }
    val totalCount = SequentialLiveData<Int?>()

    val questionsLive = SequentialLiveData<ArrayList<QuestionItem>>()
    val isNetworkError = MutableLiveData<Boolean>()
    val hasNewQuestion = MutableLiveData<Boolean>()

    fun addQuestion(questionDetail: QuestionItem) {
        if (hasHeaderItem) {
            // Index 0 holds the header item when there is one, so new questions go right after it.
            questions.add(1, questionDetail)
        } else {
            questions.add(0, questionDetail)
        }
        val value = totalCount.value
        // A null total stays null instead of becoming 1.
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
                // Only a trailing loader row is dropped. An empty list, or one whose last item is
                // not a loader, is left unchanged.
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
        // LiveData values are set with setValue, which must run on the main thread.
        withContext(Dispatchers.Main) {
            QuestionListUpdater(size, this@QuestionListViewModel, list, isEmpty, isError).update()
        }
    }

        fun updateQuestions(
            q: String,
            list: ArrayList<QuestionItem>?
        ) {
            var count = totalCount.value
            // removeIf needs API 24. Below that nothing is removed, but the live values are still
            // reassigned.
            if (Build.VERSION.SDK_INT >= 24) {
                val predicate: (QuestionItem) -> Boolean = { it.id == q }
                if (questions.removeIf(predicate)) {
                    count = count?.minus(1)
                }

                if (list != null && !list.isEmpty()) {
                    for (item in list) {
                        // The count drops by one for each entry in the list that removed anything,
                        // however many copies it removed.
                        if (questions.removeAll { it == item }) {
                            count = count?.minus(1)
                        }
                    }
                }
            }

            questionsLive.value = questions
            totalCount.value = count

            // With a header item, one remaining item means no questions are left.
            if (hasHeaderItem) {
                if (questions.size == 1) {
                    isEmptyVisible.value = true
                }
            } else if (questions.size <= 0) {
                isEmptyVisible.value = true
            }
        }
}
