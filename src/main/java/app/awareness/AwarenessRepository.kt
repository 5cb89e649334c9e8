package app.awareness

import app.base.BaseRestActivity
import logging.Logger
import results.ApiResult

/**
 * The awareness check of a type-1 content, over the injected AWS service: its configuration
 * (whether it is on, its questions) and the user's participation, each as an ApiResult
 * (AppInstalledEvent with the answer, or ErrorResult).
 */
class AwarenessRepository : BaseRestActivity() {

    /** The check's configuration (AwarenessCheckResponse). */
    suspend fun getAwarenessContent(contentId: String?): ApiResult =
        toApiResult(externalRestServiceAws.getAwarenessCheckConfiguration(contentId))

    /** The user's participation in the check (AwarenessParticipationResponse). */
    suspend fun getAwarenessParticipation(contentId: String?): ApiResult =
        toApiResult(externalRestServiceAws.getAwarenessParticipationCheck(contentId))

    /** Where a failed load is reported ([awarenessErrorHandler]). */
    val context: AwarenessRepository
        get() = this

    /** Records that loading the check failed; requestId tells the failures apart in the log. */
    fun awarenessErrorHandler(requestId: String) {
        Logger.log("AwarenessRepository", "awareness check load failed ($requestId)")
    }
}
