package com.oblalin.aurora.zeus.network

/** The listener-suite (survey) service of app type 2, on the listener-suite base URL. */
interface IListenerSuitService {

    /** The awareness check of a content: whether it is on, and its questions. */
    @retrofit2.http.GET("v1/awareness/{contentId}/configuration")
    suspend fun getAwarenessQuestions(
        @retrofit2.http.Path("contentId") contentId: String?
    ): retrofit2.Response<com.oblalin.aurora.commons.model.awareness_check.AwarenessCheckQuestions?>

    /** The reader's participation in a content's awareness check. */
    @retrofit2.http.GET("v1/awareness/{contentId}/participation")
    suspend fun getAwarenessParticipation(
        @retrofit2.http.Path("contentId") contentId: String?
    ): retrofit2.Response<com.oblalin.aurora.commons.model.awareness_check.AwarenessCheckParticipation?>

    /** Submits the reader's answers to a content's awareness check. */
    @retrofit2.http.POST("v1/awareness/{contentId}/participation")
    suspend fun submitAwarenessAnswers(
        @retrofit2.http.Path("contentId") contentId: String?,
        @retrofit2.http.Body submission: com.oblalin.aurora.commons.model.awareness_check.AwarenessCheckSubmission
    ): retrofit2.Response<com.oblalin.aurora.commons.model.awareness_check.AwarenessCheckParticipation?>
}
