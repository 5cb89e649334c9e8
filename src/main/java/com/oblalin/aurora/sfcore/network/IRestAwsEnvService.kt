/*
 * Declares the coroutine-based Retrofit contract for the app's own backend, covering recognition
 * and awards, nominations, questions and answers, pulse surveys, awareness checks, sentiment
 * feedback and a few token lookups. Retrofit turns each annotated method into one HTTP request and
 * converts the reply into the declared type. Callers get a Response and must check isSuccessful
 * and a possibly null body themselves, because error statuses do not throw and only transport
 * failures do. The methods share no state and need no call order, except where one result supplies
 * an id that another call takes.
 */
package com.oblalin.aurora.sfcore.network

import sentiment.SentimentConfiguration
import sentiment.SentimentFeedback

import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.company_values.CompanyValueResponse
import com.oblalin.aurora.commons.model.garlanix.GarlanixToken
import com.oblalin.aurora.commons.model.garlanix.GarlanixTokenResponse
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.pulse_survey.SurveyDismissPayload
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionRequest
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionResponse
import com.oblalin.aurora.commons.model.pulse_survey.Surveys
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.AnswerListResponse
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.question.QuestionListRequest
import com.oblalin.aurora.commons.model.question.QuestionListResponse
import com.oblalin.aurora.commons.model.question.SimpplrJwtResponse
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.AwardList
import com.oblalin.aurora.commons.model.recognition.DorlaZaAndExpertiseConfigResponse
import com.oblalin.aurora.commons.model.recognition.FeedAwardResponse
import com.oblalin.aurora.commons.model.recognition.PeopleAwardList
import com.oblalin.aurora.commons.model.recognition.feed.CreateRecognitionPostResponse
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.SaveRecognition
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.SaveDraleLor
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityResponse
import com.oblalin.aurora.commons.model.recognition_hub.AwardComments
import com.oblalin.aurora.commons.model.recognition_hub.ColleaguesList
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateNominate
import com.oblalin.aurora.commons.model.recognition_hub.DirectAwardPostRequest
import com.oblalin.aurora.commons.model.recognition_hub.NominateColleagueRequest
import com.oblalin.aurora.commons.model.recognition_hub.NominateColleagueResponse
import com.oblalin.aurora.commons.model.recognition_hub.NominationAwardPostRequest
import com.oblalin.aurora.commons.model.recognition_hub.NominationAwardPostResponse
import com.oblalin.aurora.commons.model.recognition_hub.NominationDetailResponse
import com.oblalin.aurora.commons.model.recognition_hub.Nominations
import com.oblalin.aurora.commons.model.recognition_hub.PersonalizeAwardRequest
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.AwarenessCheckResponse
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.AwarenessParticipationResponse
import com.oblalin.aurora.sfcore.model.ActivityFeedResponse
import qna.PostQuestionRequest
import comment.AwardCommentPostRequest
import awareness.AwarenessSubmissionRequest

import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IRestAwsEnvService {

    /**
     * The leading slash resolves this path from the server root, ignoring any path in the base
     * URL; paths without it are appended to the base URL. A null orgId is rejected by Retrofit
     * while the request is built, because path values must not be null.
     */
    @GET("/recognition/tenant/{orgId}/config")
    suspend fun checkForCompanyValueAndExpertiseConfig(@Path("orgId") orgId: String?): Response<DorlaZaAndExpertiseConfigResponse>

    /**
     * Each list goes out as a repeated query parameter, one per element, so departmentIds of
     * ["a","b"] becomes departmentIds=a&departmentIds=b. A null list leaves that parameter out
     * entirely, while q and size are always sent.
     */
    @GET("recognition/search/users")
    suspend fun getPeopleListFromRecognitionServer(
            @Query("q") search: String,
            @Query("size") size: Int,
            @Query("departmentIds") departmentIds: ArrayList<String>?,
            @Query("locationIds") locationIds: ArrayList<String>?,
            @Query("targetDefIds") targetDefIds: ArrayList<String>?
    ): Response<BaseResponse<ArrayList<PeopleItem>>>

    /**
     * The target and action are fixed in the URL, so only the time value varies; it is appended as
     * the parameter named with a single underscore after the fixed ones.
     */
    @POST("apex/DataServerRO?target=UtilityDataServer&action=getJWTToken")
    suspend fun getSimpplrJwtToken(@Query("_") time: String): Response<BaseResponse<SimpplrJwtResponse>>

    /**
     * A null term is dropped from the query, leaving only the fixed criteria and exemptQuestionId
     * parameters written into the path.
     */
    @GET("qna/v1/question/search/suggestion?criteria=all&exemptQuestionId=undefined")
    suspend fun questionAutoComplete(
            @Query("term") search: String?
    ): Response<BaseResponse<QuestionListResponse>>

    @POST("qna/v1/question/new?origin=mobile")
    suspend fun postQuestionRequest(@Body request: PostQuestionRequest): Response<BaseResponse<QuestionItem>>

    @GET("qna/v1/question/{quesId}/view?origin=mobile")
    suspend fun getQuestionDetail(@Path("quesId") quesId: String): Response<BaseResponse<QuestionDetailResponse>>

    /**
     * Paging and filters travel in the JSON body, so this read is a POST; the same request type
     * also drives getQuestionList and getQuestionListForContent against their own listings.
     */
    @POST("qna/v1/answer/search/listing?origin=mobile")
    suspend fun getAnswerListForQuestion(@Body questionListRequest: QuestionListRequest): Response<BaseResponse<AnswerListResponse>>

    @GET("qna/v1/answer/{ansId}/view?origin=mobile")
    suspend fun getAnswerById(@Path("ansId") ansId: String): Response<BaseResponse<Answer>>

    /**
     * postAnswer and editAnswer both send PostQuestionRequest as the body; editing differs only in
     * using PUT and putting the answer id in the path.
     */
    @POST("qna/v1/answer/new?origin=mobile")
    suspend fun postAnswer(@Body request: PostQuestionRequest): Response<BaseResponse<Answer>>

    @PUT("qna/v1/answer/{ansId}/edit?origin=mobile")
    suspend fun editAnswer(@Path("ansId") ansId: String, @Body request: PostQuestionRequest): Response<BaseResponse<Answer>>

    /** The sites a question can be asked in (filter "canSubmitContent"), matching term, a page after nextPageToken. */
    @GET("v1/sites")
    suspend fun searchQuestionSites(
            @Query("filter") filter: String?,
            @Query("size") size: Int?,
            @Query("term") term: String?,
            @Query("nextPageToken") nextPageToken: Int?
    ): Response<BaseResponse<app.questions.SitePage>>

    @POST("qna/v1/question/search/listing?origin=mobile")
    suspend fun getQuestionList(
            @Body questionListRequest: QuestionListRequest
    ): Response<BaseResponse<QuestionListResponse>>

    @POST("qna/v1/question/content-feed/listing?origin=mobile")
    suspend fun getQuestionListForContent(
            @Body questionListRequest: QuestionListRequest
    ): Response<BaseResponse<QuestionListResponse>>

    /**
     * Retrofit fills placeholders by name, not by argument order, so the URL reads type, id,
     * action even though the parameters are declared id, action, type. For example, type "answer",
     * id "42" and action "x" give qna/v1/answer/42/x.
     */
    @DELETE("qna/v1/{type}/{id}/{action}")
    suspend fun deleteQuestionOrAnswer(
            @Path("id") ansId: String,
            @Path("action") action: String,
            @Path("type") type: String
    ): Response<BaseResponse<String>>

    /**
     * The vote kind is a path segment, so the caller's string picks the endpoint. Retrofit
     * percent-encodes it, so a value containing a slash cannot add extra segments.
     */
    @POST("qna/v1/answer/{ansId}/{typeOfVote}")
    suspend fun upvoteAndDownVoteAnswer(
            @Path("ansId") ansId: String,
            @Path("typeOfVote") typeOfVote: String
    ): Response<BaseResponse<String>>

    /**
     * Returns at most the first size items with no offset parameter, unlike getActivityData, which
     * also takes skip.
     */
    @GET("recognition/relevantActivity")
    suspend fun getRecognitionActivityDataForHomeTile(@Query("size") size: Int): Response<BaseResponse<ArrayList<ActivityItem>>>

    /**
     * Resolves from the server root, and the award list arrives as a bare AwardList without the
     * BaseResponse envelope the question endpoints use.
     */
    @GET("/recognition/awards")
    suspend fun getAllAwards(): Response<AwardList>

    /**
     * The body type is nullable, so callers must handle a null body, which Retrofit returns for
     * 204 and 205 replies even on success.
     */
    @POST("recognition/create")
    suspend fun postDraleLor(@Body data: SaveDraleLor): Response<CreateRecognitionPostResponse?>

    /**
     * The page argument is sent unchanged as the skip parameter, and messageType=html is fixed in
     * the path.
     */
    @GET("recognition/hub/activity?messageType=html")
    suspend fun getActivityData(@Query("skip") page: Int, @Query("size") size: Int): Response<ActivityFeedResponse>

    @GET("recognition/users/{userId}/awards")
    suspend fun getAwardsForPeople(@Path("userId") peopleId: String?): Response<PeopleAwardList>

    @GET("recognition/awards/{awardId}")
    suspend fun getAwardById(@Path("awardId") awardId: String?): Response<AwardDetail>

    @GET("/recognition/feedpost/{feedPostId}")
    suspend fun getAwardByFeedId(@Path("feedPostId") feedId: String?): Response<FeedAwardResponse>

    /** Posts a recognition to the feed; data is the post as JSON, as the feed's text posts carry it. */
    @retrofit2.http.FormUrlEncoded
    @POST("apex/DataServerRW?target=FeedDataServer&action=postTextPost")
    suspend fun postRecognitionFeed(@retrofit2.http.Field("data") data: String): Response<BaseResponse<com.oblalin.aurora.sfcore.model.feed.FeedItem2>>

    /**
     * Returns the raw body without conversion; when a body is present, the caller must consume or
     * close it so the connection is released.
     */
    @POST("recognition/recognition")
    suspend fun saveRecognition(@Body request: SaveRecognition): Response<ResponseBody?>

    /**
     * The nomination instance id in the path selects where the nominee in the body is added; a
     * null id fails at request building.
     */
    @POST("recognition/nominationInstance/{nominationInstanceId}/nominate")
    suspend fun nominateColleague(@Path("nominationInstanceId") nominationId: String?, @Body nominateColleagueRequest: NominateColleagueRequest): Response<NominateColleagueResponse>

    @GET("recognition/directAwardInstance/{directAwardId}")
    suspend fun getDirectRecognitionAward(@Path("directAwardId") awardId: String?): Response<DelegateItem>

    /**
     * Response<Unit> discards whatever the reply body holds, so success is judged from the status
     * code alone.
     */
    @POST("recognition/directAwardInstance/{directAwardId}")
    suspend fun postDirectRecognitionAward(@Path("directAwardId") awardId: String?, @Body request: DirectAwardPostRequest): Response<Unit>

    @GET("/recognition/nominationInstance/{objectId}/feedPost")
    suspend fun getNominationDetailForFeedPost(@Path("objectId") objectId: String?): Response<DelegateItem>

    /**
     * pageNumber is a String while size is an Int, but both become query text, and size goes out
     * under the name pageSize. For example, "2" and 20 give pageNumber=2&pageSize=20.
     */
    @GET("/recognition/nominationInstance/{nominationInstanceId}/nominations")
    suspend fun getListOfNominees(@Path("nominationInstanceId") nominationInstanceId: String, @Query("pageNumber") pageNumber: String, @Query("pageSize") size: Int): Response<Nominations>

    /**
     * Uses the v2 nomination route and returns a typed NominationAwardPostResponse, whereas the
     * direct award post returns nothing.
     */
    @POST("recognition/v2/recognition/nomination")
    suspend fun postNominationRecognitionAward(@Body request: NominationAwardPostRequest): Response<NominationAwardPostResponse>

    @GET("recognition/v2/hub/actions")
    suspend fun getDelegateNominateData(): Response<DelegateNominate>

    @GET("recognition/user/getNominations")
    suspend fun getNominationDataForHomeTile(): Response<ArrayList<DelegateItem>>

    /**
     * Combines two path ids with skip and size paging; instance "n1", user "u1", page 0 and size
     * 10 yield .../nominationInstance/n1/nominations/u1?skip=0&size=10.
     */
    @GET("/recognition/nominationInstance/{nominationInstanceId}/nominations/{userId}")
    suspend fun getUserListForNominee(@Path("nominationInstanceId") nominationInstanceId: String, @Path("userId") userId: String, @Query("skip") page: Int, @Query("size") size: Int): Response<NominationDetailResponse>

    @GET("recognition/users/{userId}/awardsByGroup")
    suspend fun getProfileRecognition(@Path("userId") userId: String?): Response<AwardsByGroup>

    @GET("recognition/users/{userId}/colleagues")
    suspend fun getColleaguesList(@Path("userId") userId: String?): Response<ColleaguesList>

    /**
     * Retrofit rejects a null nominationId or a null body while building the request, so both must
     * be set despite their nullable types.
     */
    @PUT("/recognition/nomination/{nominationId}/personalize")
    suspend fun postPersonalizeMessageForAward(@Path("nominationId") nominationId: String?, @Body request: PersonalizeAwardRequest?): Response<Unit>

    /**
     * Each entry of type becomes its own type query parameter, so an empty list sends none and the
     * server receives no type filter.
     */
    @GET("recognition/hub/activity")
    suspend fun getActivityResponseForDraleLor(@Query("type") type: ArrayList<String>, @Query("skip") skip: Int, @Query("size") size: Int): Response<ActivityResponse>

    @GET("recognition/recognition/{awardId}?messageType=html")
    suspend fun getPeerAwardDetail(@Path("awardId") awardId: String): Response<ActivityItem>

    /**
     * Cheering and un-cheering share one URL and differ only in PUT versus DELETE; comment likes
     * below follow the same pairing.
     */
    @PUT("recognition/recognition/{awardId}/cheer")
    suspend fun cheerAward(@Path("awardId") awardId: String): Response<ResponseBody?>

    @DELETE("recognition/recognition/{awardId}/cheer")
    suspend fun unCheerAward(@Path("awardId") awardId: String): Response<ResponseBody>

    /**
     * Newest-first order and html formatting are fixed in the path, so only the skip and size
     * paging vary between calls.
     */
    @GET("recognition/recognition/{awardId}/comments?sort=desc&messageType=html")
    suspend fun getAwardComments(@Path("awardId") awardId: String, @Query("skip") pageNumber: Int, @Query("size") size: Int): Response<AwardComments>

    @PUT("recognition/recognition/{awardId}/comment/{commentId}/like")
    suspend fun likeAwardComment(@Path("awardId") awardId: String, @Path("commentId") commentId: String): Response<ResponseBody?>

    @DELETE("recognition/recognition/{awardId}/comment/{commentId}/like")
    suspend fun unlikeAwardComment(@Path("awardId") awardId: String, @Path("commentId") commentId: String): Response<ResponseBody?>

    @GET("recognition/dorlaZa/search")
    suspend fun getDorlaZaList(@Query("q") searchQuery: String): Response<CompanyValueResponse>

    /**
     * A comment is added with PUT on the comment collection of the award, and the reply body is
     * dropped.
     */
    @PUT("recognition/recognition/{awardId}/comment")
    suspend fun postAwardComment(
            @Path("awardId") awardId: String,
            @Body commentPostRequest: AwardCommentPostRequest
    ): Response<Unit>

    /**
     * type fills the segment before the award id, so type "t" and awardId "7" post to
     * recognition/t/7/skip; a null value for either fails at request building.
     */
    @POST("recognition/{type}/{awardId}/skip")
    suspend fun callSkipAwardApi(
            @Path("awardId") awardId: String?,
            @Path("type") type: String?
    ): Response<Unit>

    /**
     * Both the envelope and its payload are nullable, so reading the token takes two null checks
     * after isSuccessful.
     */
    @POST("v1/search/garlanix/token")
    suspend fun getGarlanixToken(@Body token: GarlanixToken): Response<BaseResponse<GarlanixTokenResponse?>?>

    /**
     * Dismissing returns the same Surveys type as getSurveysListing, so the caller can refresh its
     * listing from this reply alone.
     */
    @POST("v1/my-surveys/dismiss")
    suspend fun dismissSurveyAlert(@Body payload: SurveyDismissPayload): Response<Surveys>

    @GET("v1/my-surveys")
    suspend fun getSurveysListing(): Response<Surveys?>

    /**
     * getSurveyData and submitSurvey share one URL: GET reads the survey, and POST sends the
     * answers from SurveySubmissionRequest.
     */
    @GET("v1/surveys/participation/{surveyInstanceId}")
    suspend fun getSurveyData(@Path("surveyInstanceId") surveyInstanceId: String?): Response<SurveyResponse?>

    @POST("v1/surveys/participation/{surveyInstanceId}")
    suspend fun submitSurvey(
            @Path("surveyInstanceId") surveyInstanceId: String?,
            @Body request: SurveySubmissionRequest
    ): Response<SurveySubmissionResponse?>

    /**
     * The three awareness calls are keyed by the same contentId; configuration and participation
     * are separate GET resources, and a submission is posted to the participation one.
     */
    @GET("v1/awareness/{contentId}/configuration")
    suspend fun getAwarenessCheckConfiguration(@Path("contentId") contentId: String?): Response<AwarenessCheckResponse?>

    @GET("v1/awareness/{contentId}/participation")
    suspend fun getAwarenessParticipationCheck(@Path("contentId") contentId: String?): Response<AwarenessParticipationResponse?>

    @POST("v1/awareness/{contentId}/participation")
    suspend fun submitAwarenessCheck(
            @Path("contentId") contentId: String?,
            @Body bodyRequest: AwarenessSubmissionRequest): Response<AwarenessParticipationResponse?>


    /**
     * Sentiment follows the awareness layout, with configuration on its own path and both read and
     * write on the bare content URL.
     */
    @GET("v1/sentiment/{contentId}/configuration")
    suspend fun getSentimentConfigration(@Path("contentId") contentId: String?): Response<SentimentConfiguration?>

    @GET("v1/sentiment/{contentId}")
    suspend fun getSentimentCheck(@Path("contentId") contentId: String?): Response<SentimentFeedback?>

    /**
     * The body is declared before the path id, but Retrofit binds by annotation, so the order has
     * no effect on the request.
     */
    @POST("v1/sentiment/{contentId}")
    suspend fun sendSentimentFeedback(@Body body: SentimentFeedback, @Path("contentId") contentId: String?): Response<SentimentFeedback?>

}
