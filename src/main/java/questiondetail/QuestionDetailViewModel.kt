package questiondetail

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import ui.error.BaseViewModel
import ui.error.ErrorViewModel
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.IQuestionDetailQuestionModel
import com.oblalin.aurora.commons.model.question.QuesAnsSkeleton
import com.oblalin.aurora.commons.model.question.QuesSortAndFilterItem
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionListRequest
import app.image.SequentialLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listutil.ListChecks
import qna2.ApiRepository
import app.util.CommonUtils
import app.image.MentionFormatter
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import java.util.ArrayList
import java.util.LinkedHashMap

class QuestionDetailViewModel(
    quesDetailRepo: ApiRepository
) : ErrorViewModel() {

    /** Made by the screens' default view-model factory, over the question service of its own repository. */
    constructor() : this(ApiRepository(app.home.LocalDataRepository().simpplrJwtRestService))

    val loadingState =
        SequentialLiveData<Boolean>()
    /** The error view's text under the title (the screen's name for errorDescription). */
    val errorMessage: h0_2<String?> get() = errorDescription
    val questions = ArrayList<QuesSortAndFilterItem>()
    val pendingAnswers = ArrayList<Answer>()

    val answerState =
        SequentialLiveData<Any>()
    val voteState =
        SequentialLiveData<Any>()
    val refreshState =
        SequentialLiveData<Boolean>()
    val listState =
        SequentialLiveData<ArrayList<IQuestionDetailQuestionModel>>()
    val answerUpdates =
        SequentialLiveData<Pair<Int, IQuestionDetailQuestionModel>>()
    val deleteState =
        SequentialLiveData<Int>()
    val errorState =
        SequentialLiveData<String>()
    val emptyState =
        SequentialLiveData<String>()

    val toastMessage =
        h0_2<Boolean>()
    val navigateBack =
        h0_2<Boolean>()
    val deleteInProgress =
        h0_2<Boolean>()
    val reportState =
        h0_2<Any>()

    val skeletonVisible =
        h0_2<Boolean>()
    val dialogMessage =
        h0_2<Boolean>()

    val pageLoading =
        h0_2<Boolean>()
    val finishedFlag =
        h0_2<Boolean>().apply { m(false) }

    /** True while a page of answers loads; paging waits for it to clear. */
    val loadingFlag =
        h0_2<Boolean>().apply { m(false) }

    // States the question's layouts bind: its content and second layout are shown until the
    // screen says otherwise; the answer action is hidden and the bottom padding removed on demand.
    val showContent =
        h0_2<Boolean>().apply { m(true) }
    val hideAnswer =
        h0_2<Boolean>()
    val layoutVisible =
        h0_2<Boolean>().apply { m(true) }
    val paddingRemoved =
        h0_2<Boolean>()

    val repository = quesDetailRepo
    var questionDetail: QuestionDetailResponse? = null
    var searchText: String = ""

    var questionId: String = ""
    var siteId: String = ""
    var answerId: String = ""
    /** The answer being edited in the composer, if any: its Post keeps the new text on it. */
    var editedAnswerId: String? = null
    var questionIdFilter: String = ""
    var tagFilter: String = ""
    var sortOrder: String = "mostRecent"

    var pageNumber: Int? = null

    /** The answer being written and the people and topics it mentions, kept in step with the editor by the screen's binding. */
    var answerText: String = ""
    var answerMentions: List<Any> = emptyList()

    /** Posts the answer written, with [files] attached; the question then reloads. */
    fun addAnswer(files: List<AttachedFile>?) {
        loadingState.m(true)
        val text = answerText
        val mentions = answerMentions
        val attached = files?.toList()
        viewModelScope.launch { submitAnswer(text, mentions, attached) }
    }

    /**
     * Posts [text] as an answer, with the people and topics it [mentions] and the [files] attached
     * (their ids, and the names of local ones); the question then reloads.
     */
    suspend fun submitAnswer(text: String, mentions: List<*>?, files: List<AttachedFile>?) {
        val body = MentionFormatter.formatMentions(text, mentions.orEmpty().filterNotNull())
        val ids = ArrayList<String>()
        val names = ArrayList<String>()
        files.orEmpty().forEach { file ->
            (file.fileId?.takeIf { it.isNotEmpty() } ?: file.uniqueId)?.let { ids.add(it) }
            if (file.isLocal) file.name?.let { names.add(it) }
        }
        withContext(Dispatchers.Main) {
            try {
                SubmitAnswerLambda(this@QuestionDetailViewModel, body, names, ids)
                refresh(false)
            } catch (e: Exception) {
                loadingState.m(false)
                networkErrorState.value = repository.mapError(e)
            }
        }
    }

    val lastActionState =
        SequentialLiveData<String>()
    /** The question shown at the top of the list, as the delete dialogs name it. */
    val questionUiModel: QuestionDetailResponse? get() = questionDetail

    /** The answer-page load under the name its collector clears. */
    val submitting: h0_2<Boolean> get() = loadingFlag

    /** [appendAnswers] called on this view model, as the answer collector does. */
    suspend fun appendAnswers(list: List<IQuestionDetailQuestionModel>, reset: Boolean, refresh: Boolean) =
        appendAnswers(this, ArrayList(list), reset, refresh)

    companion object {
        @JvmStatic
        suspend fun appendAnswers(
            viewModel: QuestionDetailViewModel,
            list: ArrayList<IQuestionDetailQuestionModel>,
            reset: Boolean,
            refresh: Boolean
        ) {
            withContext(Dispatchers.Main) {
                viewModel.loadingFlag.j(false)
                // Each page is added to the list; a reset or refresh first drops the answers and
                // skeleton rows already loaded.
                val items = viewModel.listState.d() as ArrayList<IQuestionDetailQuestionModel>?
                items?.removeAll { a -> a is QuesAnsSkeleton || (a is Answer && (a.isLoaderUi || reset || refresh)) }
                if (ListChecks.hasItems(items)) {
                    val model = items?.let { CommonUtils.getItemFromStart(it, -1) }
                    if (model is Answer && model.isLoaderUi) {
                        androidx.fragment.app.q_2.y(items, -1)
                    }
                }
                items?.addAll(list)
                // keep a loader item at the end while more pages remain
                if ((viewModel.pageNumber
                        ?: 0) > 0
                ) {
                    // A null or zero pageNumber adds no loader, e.g. right after a reset cleared
                    // it.
                    items?.add(Answer(isLoaderUi = true))
                }
                viewModel.listState.j(items)
            }
        }

        @JvmStatic
        fun fetchQuestions(
            viewModel: QuestionDetailViewModel,
            reset: Boolean = false,
            refresh: Boolean = false,
            isSilent: Boolean = false
        ): Job {
            // Clearing pageNumber makes nextPageId null, so the request starts again from the
            // first page.
            if (reset || refresh) viewModel.pageNumber = null
            // Sixteen items per page; filters and sort come from the view model's current fields.
            val postQuestionBody = QuestionListRequest(
                pageSize = 16,
                filterId = viewModel.questionIdFilter,
                filterTag = viewModel.tagFilter,
                sort = viewModel.sortOrder,
                nextPageId = viewModel.pageNumber
            )
            viewModel.skeletonFlag.j(View.GONE)
            if (refresh) {

                val list1 = viewModel.listState.d() as ArrayList<IQuestionDetailQuestionModel>?
                if ((list1?.size ?: 0) > 2) {
                    list1?.removeAll { e -> e is Answer }
                    list1?.add(QuesAnsSkeleton(true))
                    viewModel.listState.j(list1)
                }
            }
            // The returned Job lets the caller cancel the request; it runs on the IO dispatcher
            // inside viewModelScope.
            return viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadingFlag.j(true)
                try {
                    val page = viewModel.repository.service.getAnswerListForQuestion(postQuestionBody).body()?.result
                    viewModel.pageNumber = page?.nextPageToken?.toIntOrNull()
                    appendAnswers(viewModel, ArrayList<IQuestionDetailQuestionModel>(page?.listOfItems.orEmpty()), reset, refresh)
                } catch (e: Exception) {
                    viewModel.loadingFlag.j(false)
                    viewModel.networkErrorState.postValue(viewModel.repository.mapError(e))
                }
            }
        }
    }

    fun refresh(refreshing: Boolean) {
        isRefreshing.j(refreshing)
        if (refreshing && questionDetail == null) isDetailLoading.j(false)
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { repository.service.getQuestionDetail(questionId) }
                val detail = response.body()?.result
                if (detail == null) {
                    // A question that is gone closes the screen as deleted; other failures are told.
                    if (response.code() == 404) loadErrorState.value = false
                    else errorState.value = repository.errorFromResponse(response).message
                } else {
                    questionDetail = detail
                    questionIdFilter = detail.questionId ?: detail.id ?: questionId
                    listState.value = arrayListOf<IQuestionDetailQuestionModel>(detail, QuesAnsSkeleton(true))
                    isDetailLoading.value = false
                    fetchQuestions(this@QuestionDetailViewModel, reset = true)
                }
            } catch (e: Exception) {
                networkErrorState.value = repository.mapError(e)
            }
            isRefreshing.value = false
        }
    }

    fun updateAnswer(answer: Answer?, isTopAnswer: Boolean) {
        val list = listState.d() as ArrayList<IQuestionDetailQuestionModel?>?
        if (list != null) {
            if (isTopAnswer) {
                // The top answer lives in the question row at index 0, so it is patched there only
                // when that row is the question and the ids match.
                if (list[0] is QuestionDetailResponse && questionDetail?.answer?.id == answer?.id) {
                    questionDetail?.answer?.voteCount = answer?.voteCount
                    questionDetail?.answer?.isVoted = answer?.isVoted
                    questionDetail?.answer?.isValueChanged = true
                    list[0] = questionDetail
                    val questionAnswerResponse = questionDetail
                    if (questionAnswerResponse != null) {
                        answerUpdates.j(Pair(0, questionAnswerResponse))
                    }
                }
            } else if (list.size > 2) {
                // The index is kept by hand; ArrayList.set inside the for-each does not change the
                // size, so the loop keeps iterating safely.
                var integerIterator: Int = 0
                for (model in list) {
                    if (model is Answer && model.id == answer?.id) {
                        list[integerIterator] = answer
                        val model1 = list[integerIterator]
                        // A null answer leaves a null in that slot and emits no update.
                        if (model1 != null) {
                            answerUpdates.j(
                                Pair(
                                    integerIterator,
                                    model1
                                )
                            )
                        }
                        // Only the first row with a matching id is replaced.
                        break
                    }
                    integerIterator++
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun confirmDelete(questId: String, di: DialogInterface?) {
        deleteInProgress.j(true)
        // GlobalScope is not tied to this view model, so the delete keeps running after it is
        // cleared.
        GlobalScope.launch(Dispatchers.IO) {
        }
    }

    fun mergeQuestions(questions: Map<*, *>, index: Int) {
        // LinkedHashMap keeps questions in insertion order.
        val listMap: MutableMap<String, QuestionDetailResponse> = LinkedHashMap()
        viewModelScope.launch {

        }
    }

    // What the detail screen reads and sets besides the states above.
    val skeletonFlag = h0_2<Int>()
    val isRefreshing = h0_2<Boolean>()
    val isDetailLoading = h0_2<Boolean>()
    val networkErrorState = h0_2<Throwable>()
    /** Set when the question is gone (deleted here or elsewhere); true when the cause was the network. */
    val loadErrorState = h0_2<Boolean>()
    val pageState = h0_2<Int>()
    val snackbarMessage = h0_2<String>()
    var shouldnetworkCheck = false
    /** A delete's progress, as the result collector names it. */
    val showProgressBar get() = deleteInProgress
    /** The screen closes, as the result collector names it. */
    val goBack get() = navigateBack

    /** The row that an answer update names, or null when the answer is no longer listed. */
    fun findAnswerItemIndex(update: Pair<Int, IQuestionDetailQuestionModel>): Int? {
        val list = listState.d() ?: return null
        return list.indexOf(update.second).takeIf { it >= 0 }
    }

    /** A sort option was picked: the answers load again in that order. */
    fun applyFilter(item: QuesSortAndFilterItem) {
        sortOrder = item.value ?: sortOrder
        fetchQuestions(this, reset = true)
    }

    /** A question opened from here may have been deleted there: the page loads again. */
    fun onActivityResultForDeleteQuestions() = refresh(false)

    /** Deletes the question; once done the screen closes as for a deleted question. */
    /** Deletes the question asked from [di], the delete dialog (which its caller closes). */
    fun deleteQuestion(quesId: String, di: DialogInterface) = deleteQuestion(quesId)

    fun deleteQuestion(quesId: String) {
        deleteInProgress.j(true)
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { repository.service.deleteQuestionOrAnswer(quesId, "delete", "question") }
                if (response.isSuccessful) loadErrorState.value = false
                else errorState.value = repository.errorFromResponse(response).message
            } catch (e: Exception) {
                networkErrorState.value = repository.mapError(e)
            }
            deleteInProgress.value = false
        }
    }

    /** Deletes the answer and takes its row out of the list. */
    fun deleteAnswer(ansId: String) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { repository.service.deleteQuestionOrAnswer(ansId, "delete", "answer") }
                if (response.isSuccessful) {
                    val list = listState.d()
                    val index = list?.indexOfFirst { it is Answer && it.id == ansId } ?: -1
                    if (list != null && index >= 0) {
                        list.removeAt(index)
                        deleteState.value = index
                    }
                } else {
                    errorState.value = repository.errorFromResponse(response).message
                }
            } catch (e: Exception) {
                networkErrorState.value = repository.mapError(e)
            }
        }
    }
}
