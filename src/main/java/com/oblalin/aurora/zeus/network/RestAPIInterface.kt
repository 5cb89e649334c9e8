package com.oblalin.aurora.zeus.network

import app.auth.TokenResponse
import appconfig.AppConfig
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import io.reactivex.Single
import models.ConfigSnapshot
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import requests.ActivityRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import ts.StatusEvent2
import upload.GetUploadedToken
import upload.MediaParams
import zeusmodels.ContentStatusResponse
import zeusmodels.OrgConfigResponse

/**
 * The call-based service of app type 2: start-up data (config, profile, custom fields, socket
 * endpoint), mention suggestions, follow, like and favourite toggles, campaigns and the token.
 */
interface RestAPIInterface {

    @GET("v1/app-config")
    fun appConfig(): Call<BaseResponse<AppConfig>>

    /** The org's profile fields (answer: customFields, each with mapping_key and its flags). */
    @GET("v1/identity/custom-fields")
    fun getCustomFieldData(): Call<JsonObject>

    /** The signed-in person's profile (answer: result with peopleId, name, department, img). */
    @GET("v1/identity/people/me")
    fun getProfileDetailAtLogin(): Call<JsonObject>

    /** People for mentions; options carry term and size. */
    @GET("v1/identity/people")
    fun getPeopleMention(@QueryMap options: @JvmSuppressWildcards Map<String, Any>): Single<ConfigSnapshot>

    /** Sites for mentions; options carry term, size, filter and canAccess. */
    @GET("v1/sites")
    fun getSiteMention(@QueryMap options: @JvmSuppressWildcards Map<String, Any>): Single<ConfigSnapshot>

    /** params carry the action ("expire"). */
    @PUT("v1/campaigns/{campaignId}/expire")
    fun expireCampaign(
        @Path("campaignId") campaignId: String,
        @Body params: @JvmSuppressWildcards Map<String, Any>
    ): Call<JsonObject>

    @DELETE("v1/campaigns/{campaignId}")
    fun deleteCampaign(@Path("campaignId") campaignId: String): Call<JsonObject>

    /** The web-socket endpoint (answer: result with url). */
    @GET("v1/ws/endpoint")
    fun getWsEndpoint(): Call<JsonObject>

    /** A page of the pages of a site's page category; params: siteId, categoryId, size and nextPageToken. */
    @GET("v1/sites/pages")
    fun getCategoryPages(
        @retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Call<app.feed8.FeedResponse>

    /** A site's content (page, event, blog post or album) for the content detail screen. */
    @GET("v1/sites/{siteId}/contents/{contentId}")
    fun getPageDetailAPI(
        @Path("siteId") siteId: String?,
        @Path("contentId") contentId: String?
    ): Call<com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResponse>

    @Streaming
    @GET
    fun downloadFileWithDynamicUrlSync(@Url fileUrl: String): Call<ResponseBody>

    /** params carry the action (follow or unfollow). */
    @POST("v1/sites/{siteId}/follow")
    fun followUnFollowSites(
        @Path("siteId") siteId: String,
        @Body params: @JvmSuppressWildcards Map<String, Any>
    ): Call<JsonObject>

    /** siteId is the content's site; request carries id, type and like or unlike. */
    @POST("v1/sites/{siteId}/contents/like")
    fun getLikeUnlikeContent(@Path("siteId") siteId: String, @Body request: ActivityRequest): Call<ContentStatusResponse>

    /** params carry the action (favorite or unfavorite). */
    @POST("v1/sites/{siteId}/favorite")
    fun favoriteSites(
        @Path("siteId") siteId: String,
        @Body params: @JvmSuppressWildcards Map<String, Any>
    ): Call<StatusEvent2>

    /** request carries the file id, the action and, for an external file, its provider. */
    @POST("v1/files/favorite")
    fun favoriteFile(@Body request: ActivityRequest): Call<JsonObject>

    /** request carries the content id, type and action. */
    @POST("v1/content/favorite")
    fun favoriteContent(@Body request: ActivityRequest): Call<JsonObject>

    /** request carries client_id, client_secret and grant_type refresh_token. */
    @POST("v1/identity/oauth/token")
    fun getRefreshToken(@Body request: ActivityRequest): Call<TokenResponse>

    /** Video service: a session for uploads (answer: status, message, result.accessToken with ks); "_" keeps it uncached. */
    @GET("v1/videos/upload-key")
    fun getUploadKey(@QueryMap params: @JvmSuppressWildcards Map<String, Long>): Call<app.kaltura.login.LoginResponse>

    /** The org of a work email (params: email, app_type); authKey is the domain typed in. */
    @POST
    fun verifyLoginDomain(
        @Url url: String,
        @Body params: @JvmSuppressWildcards Map<String, String?>,
        @Header("x-auth-key") authKey: String?
    ): Call<OrgConfigResponse>

    /**
     * Video service: a new upload token for one file (params: ks, format, partnerId and the
     * uploadToken:objectType, uploadToken:fileName and uploadToken:fileSize of the file).
     */
    @POST
    fun getUploadId(
        @Url url: String,
        @QueryMap params: @JvmSuppressWildcards Map<String, Any>
    ): Call<GetUploadedToken>

    /**
     * Video service: one part of the file under an upload token (params: ks, partnerId,
     * uploadTokenId, resume, resumeAt, finalChunk and the resumable* values of the part).
     */
    @Multipart
    @POST
    fun uploadChunk(
        @Url url: String,
        @QueryMap params: @JvmSuppressWildcards Map<String, Any>,
        @Part fileData: MultipartBody.Part
    ): Call<GetUploadedToken>

    /** Video service: a new media entry (body: the entry's name, description and mediaType). */
    @POST
    fun addEntry(
        @Url url: String,
        @QueryMap params: @JvmSuppressWildcards Map<String, Any>,
        @Body body: JsonObject
    ): Call<MediaParams>

    /** Video service: ties the file sent under an upload token to an entry (body: the resource). */
    @POST
    fun addContent(
        @Url url: String,
        @QueryMap params: @JvmSuppressWildcards Map<String, Any>,
        @Body body: JsonObject
    ): Call<MediaParams>
}
