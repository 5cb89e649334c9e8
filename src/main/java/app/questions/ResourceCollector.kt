/*
 * Receives each Resource emitted by a question flow and applies it to a WriteQuestionViewModel. A
 * branch of 0 treats a success as a list of questions found by a search and updates the
 * suggestions. Any other branch treats it as a single question and fires questionEvent. On failure
 * the list path empties the suggestions, and the other path reaches handleError through
 * viewModelScope.
 */
package app.questions

import androidx.lifecycle.viewModelScope
import app.image.SequentialLiveData
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.question.QuestionListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ResourceCollector(
    private val suspendLambda: WriteQuestionViewModel,
    private val branch: Int
) : FlowCollector<Resource<*>> {
    /**
     * Called by the coroutine machinery to deliver the next value in the upstream flow.
     * This is the "action" that runs on each element received from the upstream.
     */
    override suspend fun emit(value: Resource<*>) {
        handleResource(value)
    }

    suspend fun handleResource(value: Resource<*>) {

        // The branch decides how a success is cast. The payload type is not checked, so it must
        // match the flow feeding this collector.
        when (this.branch) {
            0 -> {
                if (value is Resource.Success<*>) {
                    val questionList: Resource.Success<BaseResponse<QuestionListResponse>> =
                        value as Resource.Success<BaseResponse<QuestionListResponse>>
                    questionList.data?.let { response ->
                        val listResponse: QuestionListResponse? = response.result
                        // Results are applied only while the view model's current searchJob is set
                        // and not cancelled; otherwise the items are dropped.
                        listResponse?.questionItems?.let { items ->
                            suspendLambda.searchJob?.takeIf { !it.isCancelled }
                                ?.let { _ ->
                                    suspendLambda.questionItems.clear()
                                    // Clearing first keeps questionItems equal to the latest page;
                                    // the event carries the response's own list.
                                    suspendLambda.questionItems.addAll(items)
                                    suspendLambda.questionListEvent.value = items
                                }
                        }
                    }
                } else {
                    // Any non-success value empties the shared list and publishes it, so no stale
                    // suggestions stay on screen.
                    suspendLambda.questionItems.clear()
                    val questionItem: ArrayList<QuestionItem> = suspendLambda.questionItems
                    val event: SequentialLiveData<ArrayList<QuestionItem>> =
                        suspendLambda.questionListEvent
                    event.value = questionItem
                }
            }

            else -> {
                // Runs for every value on this branch before its kind is inspected.
                suspendLambda.loading.value = false
                if (value is Resource.Success<*>) {
                    val questionItem: Resource.Success<BaseResponse<QuestionItem>> =
                        value as Resource.Success<BaseResponse<QuestionItem>>
                    val questionParsed: QuestionItem? = questionItem.data?.result
                    // A success without a result ends here silently, with no event and no error.
                    if (questionParsed != null) {
                        suspendLambda.questionEvent.value = questionParsed
                    }
                } else {
                    if (value is Resource.Error<*>) {
                        // Launched rather than called, so handleError runs on the main thread
                        // after emit has returned. A missing throwable falls back to a generic
                        // one, as in the branch below.
                        suspendLambda.viewModelScope.launch(Dispatchers.Main) {
                            suspendLambda.handleError(
                                value.throwable ?: Throwable("Genric"),
                                1,
                                false
                            )
                        }
                    } else {
                        suspendLambda.viewModelScope.launch(Dispatchers.Main) {
                            suspendLambda.handleError(
                                Throwable("Genric"),
                                1,
                                false
                            )
                        }
                    }
                }
            }
        }


    }

}
