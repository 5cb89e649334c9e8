package com.oblalin.aurora.zeus.network

import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The listener-suite (survey) service of app type 2, on the listener-suite base URL. */
interface IListenerSuitService {
    /** The content's sentiment check: whether it is enabled and the reader's rating and totals. */
    @GET("v1/sentiment/{contentId}")
    suspend fun getSentimentCheck(@Path("contentId") contentId: String?): Response<SentimentCheck?>

    /** Sends the reader's rating (and feedback); the answer carries the new totals. */
    @POST("v1/sentiment/{contentId}")
    suspend fun sendSentimentFeedback(@Body body: SentimentCheck, @Path("contentId") contentId: String?): Response<SentimentCheck?>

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
