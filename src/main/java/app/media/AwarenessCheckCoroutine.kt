/*
 * Applies an awareness-check API result to AwarenessViewModel as the body of a coroutine. Only an
 * AppInstalledEvent carrying data changes the selection and the question list, and a retry clears
 * the earlier state first. Every run ends by setting validateAllAdapter to true and publishing
 * activeContCount, whatever the result was.
 */
package app.media

import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.AwarenessCheckResponse
import results.ApiResult
import results.AppInstalledEvent
import scopes.ScopeUtils
import app.util.ListUtils

class AwarenessCheckCoroutine(
    private val result: ApiResult?,
    private val viewModel: AwarenessViewModel,
    private val retry: Boolean
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * The continuation is accepted and dropped.
     */
    constructor(result: ApiResult?, viewModel: AwarenessViewModel, retry: Boolean, completion: kotlin.coroutines.Continuation<*>?) :
        this(result, viewModel, retry)

    /**
     * Runs handleResult directly, without suspending.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = handleResult()

    fun handleResult() {
        if (result is AppInstalledEvent) {
            val response = result.data as AwarenessCheckResponse?
            if (response != null) {
                if (retry) {
                    viewModel.isSelected = false
                    viewModel.questionList.clear()
                }

                // A null enabled counts as false.
                val isSelected = response.enabled ?: false
                viewModel.isSelected = isSelected

                if (isSelected) {
                    response.questions?.forEach { question ->
                        if (question != null && ListUtils.isNotEmpty(question.options)) {
                            question.noOfAnswerNeedToGiven = (question.options
                                ?: ArrayList()).count { it?.correct == true }
                            viewModel.questionList.add(question)
                        }
                    }

                    // Starts AwarenessDataLoader in the view model's scope
                    okio.v.K(
                        ScopeUtils.viewModelScope(viewModel),
                        kotlinx.coroutines.Dispatchers.IO,
                        null,
                        AwarenessDataLoader(viewModel, null),
                        2
                    )
                }

                // createdAt is published even when the check is disabled.
                viewModel.awarenessEnableLiveData.value = response.createdAt
            } else {
                // With no data, only the selection is reset; the question list is kept even on a
                // retry.
                viewModel.isSelected = false
            }
        }
        viewModel.validateAllAdapter.value = true
        viewModel.getActiveContz.value = viewModel.activeContCount
    }
}
