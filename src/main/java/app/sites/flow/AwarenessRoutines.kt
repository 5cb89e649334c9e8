package app.sites.flow

import com.oblalin.aurora.commons.model.awareness_check.AnswersItem
import com.oblalin.aurora.commons.model.awareness_check.AwarenessCheckParticipation
import com.oblalin.aurora.commons.model.awareness_check.AwarenessCheckQuestions
import com.oblalin.aurora.commons.model.awareness_check.AwarenessCheckSubmission
import com.oblalin.aurora.commons.model.awareness_check.AwarenessQuestionItem
import kotlinx.coroutines.CoroutineScope
import states.FeedState
import states.Loading
import states.SearchRefreshEvent
import states.Error as FeedError
import kotlin.coroutines.Continuation

/** Loads the check's questions; each state goes to [LoadPeopleAction] (SitesFlowCollector kind 0). */
class LoadQuestionsRoutine(
    private val viewModel: AwarenessCheckViewModel,
    private val refresh: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repo.questions(viewModel.contentId).collect(SitesFlowCollector(viewModel, refresh, 0))
    }
}

/** Loads the reader's participation; each state goes to [LoadSitesAction] (SitesFlowCollector kind 1). */
class RefreshQuestionsRoutine(
    private val viewModel: AwarenessCheckViewModel,
    private val isShown: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repo.participation(viewModel.contentId).collect(SitesFlowCollector(viewModel, isShown, 1))
    }
}

/**
 * Submits the options the reader chose for each question. On success the check counts as
 * submitted (uiState 2, resultState the answer) and its saved progress is dropped; a failure goes
 * to errorEvent with uiState 3.
 */
class SubmitAnswerRoutine(
    private val viewModel: AwarenessCheckViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val submission = AwarenessCheckSubmission()
        for (question in viewModel.questionList) {
            val chosen = question.options.orEmpty().filter { it?.isSelected == true }.mapNotNull { it?.id }
            submission.answers.add(AnswersItem(question.id, ArrayList(chosen)))
        }
        viewModel.repo.submit(viewModel.contentId, submission).collect { state ->
            when (state) {
                is SearchRefreshEvent<*> -> {
                    viewModel.isSubmitted = true
                    viewModel.isSubmitEnabled = false
                    val answer = state.data as AwarenessCheckParticipation?
                    viewModel.resultState.postValue(answer)
                    viewModel.answerResult.postValue(answer?.answers)
                    viewModel.uiState.postValue(2)
                    try {
                        viewModel.repo.clearProgress(viewModel.contentId)
                    } catch (e: RuntimeException) {
                        logging.Logger.logException(e)
                    }
                }
                is FeedError<*> -> {
                    viewModel.errorEvent.postValue(state.cause ?: Throwable("Genric"))
                    viewModel.uiState.postValue(3)
                }
                else -> Unit
            }
        }
    }
}

/**
 * Applies one state of the questions' load (on the main thread): the questions with options are
 * kept, each needing as many choices as it has correct options; an off check keeps none.
 */
class LoadPeopleAction(
    private val state: FeedState<*>,
    private val viewModel: AwarenessCheckViewModel,
    private val refresh: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (state) {
            is Loading<*> -> viewModel.progressVisibility.value = if (state.isLoading) android.view.View.VISIBLE else android.view.View.GONE
            is SearchRefreshEvent<*> -> {
                val check = state.data as AwarenessCheckQuestions?
                viewModel.questionList.clear()
                if (check?.enabled == true) {
                    check.questions.orEmpty().filterNotNull().filter { !it.options.isNullOrEmpty() }.forEach { question: AwarenessQuestionItem ->
                        question.noOfAnswerNeedToGiven = question.options.orEmpty().count { it?.correct == true }
                        viewModel.questionList.add(question)
                    }
                }
                viewModel.isQuestionLoaded = true
                viewModel.progressVisibility.value = android.view.View.GONE
                viewModel.selectedQuestionIndex.value = if (viewModel.questionList.isEmpty()) -1 else 0
                viewModel.uiState.value = 2
            }
            is FeedError<*> -> {
                viewModel.progressVisibility.value = android.view.View.GONE
                viewModel.errorMessage.value = state.message ?: state.cause?.message
                state.cause?.let { viewModel.errorEvent.value = it }
                viewModel.uiState.value = 3
            }
        }
    }
}

/**
 * Applies one state of the participation's load (on the main thread): whether the reader already
 * submitted, with the answers given, and the submitted or pending view.
 */
class LoadSitesAction(
    private val state: FeedState<*>,
    private val viewModel: AwarenessCheckViewModel,
    private val isShown: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (state) {
            is SearchRefreshEvent<*> -> {
                val participation = state.data as AwarenessCheckParticipation?
                viewModel.isSubmitted = participation?.participated ?: false
                viewModel.answerResult.value = participation?.answers
                viewModel.updateVisibility()
            }
            is FeedError<*> -> state.cause?.let { viewModel.errorEvent.value = it }
            else -> Unit
        }
    }
}
