package com.oblalin.aurora.network

import com.oblalin.aurora.commons.model.LinkJson
import com.oblalin.aurora.commons.model.base.BaseResponse
import deeplink2.DeepLinkUrlBody
import login.LoginDomain
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface IRestApiService {

    // Type-2 people directory and org chart (call-based; the loaders enqueue them). The filter
    // lists are handed on as the back end's JSON.

    @retrofit2.http.GET("v1/identity/people")
    fun getPeopleTabList(
        @retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): retrofit2.Call<app.people.model.PeopleResponse>

    @retrofit2.http.GET("v1/identity/expertise")
    fun getPeopleTabExpertiseFilterData(
        @retrofit2.http.Query("type") title: String?,
        @retrofit2.http.Query("term") term: String?
    ): retrofit2.Call<com.google.gson.JsonObject>

    @retrofit2.http.GET("v1/identity/people/categories")
    fun getPeopleTabCategoryFilterData(@retrofit2.http.Query("size") size: Int): retrofit2.Call<com.google.gson.JsonObject>

    @retrofit2.http.GET("v1/identity/people/filters/{field}")
    fun getPeopleTabFilterData(
        @retrofit2.http.Path("field") title: String?,
        @retrofit2.http.Query("term") term: String?
    ): retrofit2.Call<com.google.gson.JsonObject>

    @retrofit2.http.POST("v1/identity/people/org-chart")
    fun getOrgChartData(@retrofit2.http.Body request: requests.ActivityRequest): retrofit2.Call<orgchart.OrgChartResponse>



    /**
     * Retrofit leaves out the auth-key header when authKey is null.
     */
    @POST
    suspend fun verifyLoginDomain(
        @Url authURL: String?,
        @Body params: Map<String, String>,
        @Header("x-simpplr-auth-key") authKey: String?
    ): Response<BaseResponse<LoginDomain>>
    @POST
    @Headers("Content-Type: application/json")
    suspend fun getDeepLinkParsedURLForCore(
        @Url url: String?,
        @Body params: DeepLinkUrlBody
    ): Response<BaseResponse<LinkJson>>

    // JSON made by the callers goes in the form field "data".

    @FormUrlEncoded
    @POST("v1/analytics/content")
    suspend fun saveContentAnalytics(@Field("data") body: String?): Response<BaseResponse<Any>>

    @GET("v1/sites/{siteId}/status")
    suspend fun getSiteStatus(
        @HeaderMap header: Map<String, String>,
        @Path("siteId") siteId: String
    ): Response<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("v1/content/validation")
    suspend fun setContentValidation(@Field("data") data: String?): Response<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("v1/content/validation/dismiss")
    suspend fun dismissContentValidation(@Field("data") data: String?): Response<BaseResponse<Any>>

    /** Unpublishes a content whose validation lapsed; the site goes in a header too. */
    @FormUrlEncoded
    @POST("v1/content/validation/unpublish")
    suspend fun unpublishContentValidation(
        @Field("data") data: String?,
        @HeaderMap headers: Map<String, String?>
    ): Response<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("v1/favourite")
    suspend fun updateFavrioute(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Response<BaseResponse<Any>>

    @GET("v1/videos/{videoId}/favourite")
    suspend fun getVideoFavourite(@Path("videoId") videoId: String): Response<BaseResponse<Any>>

    @GET("v1/videos/{videoId}")
    suspend fun nativeVideoData(@Path("videoId") videoId: String): Response<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("v1/identity/expertises/search")
    suspend fun getCalriZo(@Field("data") data: String?): Response<BaseResponse<Any>>

    @GET("v1/search?type=top")
    suspend fun getGlobalSearchResultsTop(@Query("term") query: String?): Response<BaseResponse<Any>>

    @GET("v1/search?type=confluence")
    suspend fun getGlobalSearchResultsConfluenceFiles(@Query("term") query: String?): Response<BaseResponse<Any>>

    @GET("v1/search?type=video")
    suspend fun getVideoSearchData(
        @Query("page") page: Int?,
        @Query("size") pageSize: Int?,
        @Query("term") query: String?
    ): Response<BaseResponse<Any>>

    @GET("v1/search?type=question")
    suspend fun getGlobalSearchResults_Question(@Query("term") query: String?): Response<BaseResponse<Any>>

    /** A content's or site's file list; the request names the site, the search term and the page. */
    @POST("v1/files/listing")
    suspend fun getContentFileList(@Body request: requests.ActivityRequest): Response<BaseResponse<Any>>

    /** The signed-in user; includeEmail asks for the email with it. */
    @GET("v1/identity/people/me")
    suspend fun getUserDetails(@Query("includeEmail") includeEmail: Boolean): Response<BaseResponse<user.EmailResult>>

    /** Asks to join a private site: data is the JSON naming the site (siteId or chatterGroupId). */
    @FormUrlEncoded
    @POST("v1/sites/membership/request")
    suspend fun requestSiteAccess(@Field("data") data: String?): Response<BaseResponse<Any>>

    /** A page of the global search's "Top" results; data is the JSON query (term, section, size, nextPageToken). */
    @FormUrlEncoded
    @POST("v1/search")
    suspend fun getGlobalSearchResults(@Field("data") data: String?): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopResponse>>

    /** A page of the global search's question results; data is the JSON query (term, section "Question", size, nextPageToken). */
    @FormUrlEncoded
    @POST("v1/search")
    suspend fun getGlobalSearchQuestions(@Field("data") data: String?): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<questionsearch.QuestionSearchPage>>

    /** A request to join a private site: the site, the requester and its status. */
    @GET("v1/sites/membership/requests/{requestId}")
    suspend fun getMembershipRequest(@Path("requestId") requestId: String): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<requests.SiteMembershipResult>>

    /** Approves or rejects a request to join the site; data is the JSON {action, request_id}. */
    @FormUrlEncoded
    @POST("v1/sites/{siteId}/membership/requests/action")
    suspend fun submitMembershipRequestAction(@Path("siteId") siteId: String, @Field("data") data: String?): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<Any>>

    /** Moderation verdict on a text that is about to be posted. */
    @FormUrlEncoded
    @POST("v1/content/moderation")
    suspend fun checkContentModeration(@Field("data") data: String?): Response<BaseResponse<com.oblalin.aurora.commons.model.report.ToxicityResult>>
}
