package app.media

import app.home.LocalDataRepository
import app.context.BaseApplication
import awareness.AwarenessSubmissionRequest
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.AwarenessCheckEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The states of an awareness check submission. */
sealed class RequestLiveDataResult {
    /** The submission failed. */
    class ERROR(val throwable: Throwable?) : RequestLiveDataResult()

    /** The submission is on its way. */
    object LOADING : RequestLiveDataResult()

    /** The submission was taken. */
    object COMPLETE : RequestLiveDataResult()
}

/** submitStatus once the answers are submitted and the stored check is updated. */
const val SUCCESS = 4

/** The last submission's content and whether the server counted the user as having taken part. */
private object LastSubmission {
    @Volatile var contentId: String? = null
    @Volatile var participated: Boolean = false
}

/**
 * Submits the answers of contentId's awareness check: emits LOADING, then COMPLETE, or ERROR with
 * the failure (an unsuccessful answer included).
 */
fun LocalDataRepository.submitAwarenessCheck(contentId: String?, request: AwarenessSubmissionRequest): Flow<RequestLiveDataResult> = flow {
    emit(RequestLiveDataResult.LOADING)
    val answer = try {
        externalRestServiceAws.submitAwarenessCheck(contentId, request)
    } catch (e: Exception) {
        emit(RequestLiveDataResult.ERROR(mapError(e)))
        return@flow
    }
    if (!answer.isSuccessful) {
        emit(RequestLiveDataResult.ERROR(errorFromResponse(answer)))
        return@flow
    }
    LastSubmission.contentId = contentId
    LastSubmission.participated = answer.body()?.participated ?: true
    emit(RequestLiveDataResult.COMPLETE)
}

/** The stored awareness checks, read after a submission (the submitted content's check first). */
fun LocalDataRepository.getAllAwarenessChecks(): AwarenessChecks = AwarenessChecks(LastSubmission.contentId, LastSubmission.participated)

/** The stored check of the last submitted content; a new record when none is stored yet. */
class AwarenessChecks(private val contentId: String?, private val participated: Boolean) {
    suspend fun fetchFirst(block: suspend (AwarenessCheckEntity?) -> Unit) {
        val entity = contentId?.let {
            AppDatabase.getDatabase(BaseApplication.instance).awarenessCheckDao().getAwarenessData(it)
                ?: AwarenessCheckEntity(0, it, "", "")
        }
        entity?.isSuccess = participated
        block(entity)
    }
}

/**
 * Where the awareness notice of a submitted check would be taken down; this app posts no such
 * notice of its own, so there is nothing to remove.
 */
fun removeAwarenessNotification() {
}
