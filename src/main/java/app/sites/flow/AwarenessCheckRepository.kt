package app.sites.flow

import app.diagnostics.ResponseMapper
import com.oblalin.aurora.commons.database.common.AppCommonDatabase
import com.oblalin.aurora.commons.model.awareness_check.AwarenessCheckParticipation
import com.oblalin.aurora.commons.model.awareness_check.AwarenessCheckQuestions
import com.oblalin.aurora.commons.model.awareness_check.AwarenessCheckSubmission
import com.oblalin.aurora.zeus.network.IListenerSuitService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import states.FeedState
import states.Loading
import states.SearchRefreshEvent
import states.Error as FeedError

/**
 * The awareness check of a type-2 content: its questions, the reader's participation and the
 * submission of the answers, each as a flow of FeedState (Loading, then the answer or the error);
 * the reader's progress through the questions is kept in the shared database.
 */
class AwarenessCheckRepository(
    val service: IListenerSuitService,
    val database: AppCommonDatabase
) {

    fun questions(contentId: String?): Flow<FeedState<AwarenessCheckQuestions>> =
        load { service.getAwarenessQuestions(contentId) }

    fun participation(contentId: String?): Flow<FeedState<AwarenessCheckParticipation>> =
        load { service.getAwarenessParticipation(contentId) }

    fun submit(contentId: String?, submission: AwarenessCheckSubmission): Flow<FeedState<AwarenessCheckParticipation>> =
        load { service.submitAwarenessAnswers(contentId, submission) }

    /** Forgets the saved progress of contentId's check (once it is submitted). */
    fun clearProgress(contentId: String?) {
        database.awarenessCheckDao().deleteAwarenessData(contentId)
    }

    private fun <T> load(call: suspend () -> Response<T?>): Flow<FeedState<T>> = flow<FeedState<T>> {
        emit(Loading(true))
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            emit(SearchRefreshEvent(body, response.message()))
        } else {
            emit(FeedError(null, response.message(), ResponseMapper.errorFromResponse(response), response.code()))
        }
    }.catch { emit(FeedError(null, it.message, ResponseMapper.mapError(it), null)) }
}
