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
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface IRestApiService {

    // Type-2 video files: the caption languages on offer, and a file's details update.

    @retrofit2.http.GET("v1/files/languages")
    suspend fun getFileLanguages(): retrofit2.Response<com.oblalin.aurora.zeus.model.ContentDetails.File.FileLanguagesResponse>

    @retrofit2.http.PUT("v1/files/{fileId}")
    suspend fun updateFileData(
        @retrofit2.http.Path("fileId") fileId: String,
        @retrofit2.http.Body data: Map<String, @JvmSuppressWildcards Any?>
    ): retrofit2.Response<okhttp3.ResponseBody>


    /** Type-1: saves a file's edited details (data: the file's JSON). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FileDataServer&action=updateFileDetails")
    fun updateFileDetails(@Field("data") data: String?): retrofit2.Call<com.oblalin.aurora.sfcore.model.ContentDetails.File.FileResponse>

    // Type-2 people directory and org chart (call-based; the loaders enqueue them). The filter
    // lists are read as PeopleTabFilterResponse.

    // The query goes as a JSON body: a filter left unchosen is null there (a query map refuses nulls).
    @retrofit2.http.POST("v1/identity/people")
    fun getPeopleTabList(
        @retrofit2.http.Body params: Map<String, @JvmSuppressWildcards Any>
    ): retrofit2.Call<app.people.model.PeopleResponse>

    @retrofit2.http.GET("v1/identity/expertise")
    fun getPeopleTabExpertiseFilterData(
        @retrofit2.http.Query("type") title: String?,
        @retrofit2.http.Query("term") term: String?
    ): retrofit2.Call<peoplefilter.PeopleTabFilterResponse>

    @retrofit2.http.GET("v1/identity/people/categories")
    fun getPeopleTabCategoryFilterData(@retrofit2.http.Query("size") size: Int): retrofit2.Call<peoplefilter.PeopleTabFilterResponse>

    @retrofit2.http.GET("v1/identity/people/filters/{field}")
    fun getPeopleTabFilterData(
        @retrofit2.http.Path("field") title: String?,
        @retrofit2.http.Query("term") term: String?
    ): retrofit2.Call<peoplefilter.PeopleTabFilterResponse>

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

    /** The user's standing with a site (its name, a pending request, its details when open to them); query and data name the site. */
    @GET("v1/sites/status")
    suspend fun getSiteStatus(
        @QueryMap query: Map<String, String>,
        @Query("data") data: String
    ): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<sitemodel.PageListingResult>>

    @FormUrlEncoded
    @POST("v1/content/validation")
    suspend fun setContentValidation(@Field("data") data: String?): Response<BaseResponse<Any>>

    /** The validation state of the content (whether and when it was last confirmed). */
    @GET("v1/content/validation/{contentId}")
    suspend fun getContentValidationItems(@Path("contentId") contentId: String?): Response<BaseResponse<Any>>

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
    suspend fun getCalriZo(@Field("data") data: String?): Response<BaseResponse<com.oblalin.aurora.commons.model.expertise.CalriZoResponse>>

    @GET("v1/search?type=top")
    suspend fun getGlobalSearchResultsTop(@Query("term") query: String?): Response<BaseResponse<Any>>

    @GET("v1/search?type=confluence")
    suspend fun getGlobalSearchResultsConfluenceFiles(@Query("term") query: String?): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<confluencemodel.ConfluenceResult>>

    @GET("v1/search?type=video")
    suspend fun getVideoSearchData(
        @Query("page") page: Int?,
        @Query("size") pageSize: Int?,
        @Query("term") query: String?
    ): Response<BaseResponse<Any>>

    /** The search screen's suggestions for what is typed: people, sites, content and links. */
    @GET("v1/search?type=autocomplete")
    suspend fun getAutoCompleteResults(@Query("term") term: String?, @Query("size") size: Int): Response<BaseResponse<viewmodel.AutoCompletePage>>

    /** The terms searched most across the organisation. */
    @GET("v1/search/popular")
    suspend fun getPopularSearches(@Query("size") size: Int): Response<BaseResponse<viewmodel.PopularSearchPage>>

    @GET("v1/search?type=question")
    suspend fun getGlobalSearchResults_Question(@Query("term") query: String?): Response<BaseResponse<Any>>

    /** A content's or site's file list; the request names the site, the search term and the page. */
    @POST("v1/files/listing")
    suspend fun getContentFileList(@Body request: requests.ActivityRequest): Response<BaseResponse<Any>>

    /** The signed-in user; includeEmail asks for the email with it. */
    @GET("v1/identity/people/me")
    suspend fun getUserDetails(@Query("includeEmail") includeEmail: Boolean): Response<BaseResponse<user.EmailResult>>

    /** The signed-in user: identity, locale, time zone and connected accounts. */
    @GET("v1/identity/people/me")
    suspend fun getUserDetails(): Response<BaseResponse<app.user.UserDetails>>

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

    /** A page of the global search's people results; data is the JSON query (term, section "People", size, nextPageToken). */
    @FormUrlEncoded
    @POST("v1/search")
    suspend fun getGlobalSearchPeople(@Field("data") data: String?): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<com.oblalin.aurora.sfcore.globalsearchfiles.people.model.PeopleSearchResult>>

    /** A page of the global search's file results; data is the JSON query (term, section "File", size, nextPageToken). */
    @FormUrlEncoded
    @POST("v1/search")
    suspend fun getGlobalSearchFiles(@Field("data") data: String?): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<com.oblalin.aurora.sfcore.globalsearchfiles.files.model.SearchFileResponse>>

    /** A page of the links screen's links; nextPageToken is the page number (none for the first). */
    @GET("v1/links")
    suspend fun getLinks(@Query("nextPageToken") nextPageToken: Int?, @Query("size") size: Int): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<linkmodel.LinkSearchResult>>

    /** A page of a site's files; directory is the folder (none for the site's root). */
    @GET("v1/sites/{siteId}/files")
    suspend fun getSiteFiles(@Path("siteId") siteId: String, @Query("directory") directory: String?, @Query("nextPageToken") nextPageToken: String?, @Query("size") size: Int): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<app.sitefiles.SiteFilesPage>>

    /** A request to join a private site: the site, the requester and its status. */
    @GET("v1/sites/membership/requests/{requestId}")
    suspend fun getMembershipRequest(@Path("requestId") requestId: String): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<requests.SiteMembershipResult>>

    /** Approves or rejects a request to join the site; data is the JSON {action, request_id}. */
    @FormUrlEncoded
    @POST("v1/sites/{siteId}/membership/requests/action")
    suspend fun submitMembershipRequestAction(@Path("siteId") siteId: String, @Field("data") data: String?): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<Any>>

    // Type-2 post and its replies (call-based; the reply screen's repositories enqueue them).

    @GET("v1/feed/{feedId}")
    fun getFeedItem(@Path("feedId") feedId: String?): retrofit2.Call<BaseResponse<com.google.gson.JsonObject>>

    /** A page of a post's replies, newest first; offset counts the replies already shown. */
    @GET("v1/feed/{feedId}/replies")
    fun getReplies(
        @Path("feedId") feedId: String?,
        @Query("size") size: Int?,
        @Query("skip") offset: Int?
    ): retrofit2.Call<BaseResponse<replyviewmodels.ReplyPage>>

    /** params: body (the reply's HTML), listOfMentions, listOfTopics, listOfFiles. */
    @POST("v1/feed/{feedId}/replies")
    fun postReply(
        @Path("feedId") feedId: String?,
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): retrofit2.Call<BaseResponse<com.oblalin.aurora.zeus.model.feed.FeedContent>>

    @retrofit2.http.DELETE("v1/feed/{feedId}")
    fun deleteMainReply(@Path("feedId") feedId: String?): retrofit2.Call<com.google.gson.JsonObject>

    /** action: like, unlike, favorite or unfavorite. */
    @POST("v1/feed/{feedId}/{action}")
    fun postFeedAction(
        @Path("feedId") feedId: String?,
        @Path("action") action: String?
    ): retrofit2.Call<BaseResponse<com.google.gson.JsonObject>>

    @POST("v1/feed/{feedId}/vote")
    fun votePoll(
        @Path("feedId") feedId: String?,
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): retrofit2.Call<BaseResponse<com.google.gson.JsonObject>>

    /** Title, image and kind of the page behind a link in a post. */
    @GET("v1/feed/link-preview")
    fun getLinkPreview(@Query("url") url: String?): retrofit2.Call<BaseResponse<media.ContentItem>>

    /** People to mention whose name matches term. */
    @GET("v1/people")
    fun searchMentionPeople(@Query("term") term: String?, @Query("size") size: Int): retrofit2.Call<BaseResponse<com.google.gson.JsonObject>>

    /** Topics to mention whose name matches term. */
    @GET("v1/topics")
    fun searchMentionTopics(@Query("term") term: String?, @Query("size") size: Int): retrofit2.Call<BaseResponse<com.google.gson.JsonObject>>

    /** People to mention whose name matches term, as a page of mention items. */
    @GET("v1/people")
    suspend fun searchPeopleMentions(
        @Query("term") term: String?,
        @Query("size") size: Int
    ): Response<BaseResponse<mentionmodel.PeopleResult>>

    /** Topics to mention whose name matches term; canAccess keeps those the user may use. */
    @GET("v1/topics")
    suspend fun searchTopicMentions(
        @Query("term") term: String?,
        @Query("size") size: Int,
        @Query("canAccess") canAccess: Boolean?
    ): Response<BaseResponse<mentionmodel.PeopleResult>>

    /** People to mention whose name matches term (type-2 composers). */
    @GET("v1/people")
    suspend fun pagedMentionUsers(
        @Query("term") term: String?,
        @Query("size") size: Int
    ): Response<BaseResponse<peoplemention.MentionsResult>>

    /** Sites to mention whose name matches term; canAccess keeps those the user may post in. */
    @GET("v1/sites")
    suspend fun searchMentionSites(
        @Query("term") term: String?,
        @Query("size") size: Int,
        @Query("canAccess") canAccess: Boolean?
    ): Response<BaseResponse<sitemention.SitesResult>>

    /** Topics to mention whose name matches term (type-2 composers). */
    @GET("v1/topics")
    suspend fun searchMentionTopicPage(
        @Query("term") term: String?,
        @Query("size") size: Int
    ): Response<BaseResponse<peoplemention.MentionsResult>>

    /**
     * A content's title and body in another language; map carries targetLangCode, sourceLangCode
     * and the content's version.
     */
    @GET("v1/content/{contentId}/translation")
    fun getTranslationData(
        @Path("contentId") contentId: String?,
        @retrofit2.http.QueryMap map: Map<String?, @JvmSuppressWildcards Any?>
    ): io.reactivex.Observable<posts.PostResponse>

    /** A file attached to a reply; the answer names the stored file. */
    @retrofit2.http.Multipart
    @POST("v1/files/upload")
    fun uploadReplyFile(@retrofit2.http.Part file: okhttp3.MultipartBody.Part): retrofit2.Call<BaseResponse<com.oblalin.aurora.zeus.model.feed.AttachedFileItem>>

    /** A file attached to a post; actionType says what the upload is for (attachment, cover, profile). */
    @retrofit2.http.Multipart
    @POST("v1/files/upload")
    suspend fun uploadFileServer(
        @Query("action") actionType: String,
        @retrofit2.http.Part file: okhttp3.MultipartBody.Part?
    ): Response<BaseResponse<Any>>

    /** Creates the server record of an uploaded file (its name, type, size and the stored file's id). */
    @POST("v1/files")
    suspend fun createServerFile(@Body body: java.util.WeakHashMap<*, *>): Response<BaseResponse<Any>>

    /** action: like or unlike. */
    @POST("v1/replies/{replyId}/{action}")
    fun postReplyAction(
        @Path("replyId") replyId: String?,
        @Path("action") action: String?
    ): retrofit2.Call<BaseResponse<com.google.gson.JsonObject>>

    /** params: body, the reply's new text. */
    @retrofit2.http.PUT("v1/replies/{replyId}")
    fun editReply(
        @Path("replyId") replyId: String?,
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): retrofit2.Call<BaseResponse<com.oblalin.aurora.zeus.model.feed.FeedContent>>

    @retrofit2.http.DELETE("v1/replies/{replyId}")
    fun deleteReply(@Path("replyId") replyId: String?): retrofit2.Call<com.google.gson.JsonObject>

    /** Moderation verdict on a text that is about to be posted. */
    @FormUrlEncoded
    @POST("v1/content/moderation")
    suspend fun checkContentModeration(@Field("data") data: String?): Response<BaseResponse<com.oblalin.aurora.commons.model.report.ToxicityResult>>

    /** The album's media files (result.listOfMediaFiles). */
    @GET("v1/albums/{albumId}/media")
    fun getAlbumMediaList(
        @Path("albumId") albumId: String
    ): io.reactivex.Observable<com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentDetailEntry>

    /** Adds files already uploaded (request.listOfMedia: file ids) to the album. */
    @retrofit2.http.PUT("v1/albums/{albumId}/media")
    suspend fun saveAlbumMedia(
        @Path("albumId") albumId: String,
        @Body request: com.oblalin.aurora.commons.model.album.zeus.SaveMediaToAlbumRequestZeus
    ): Response<BaseResponse<Any>>

    /** Saves the uploaded media (request.listOfMedia) to the type-1 album request.albumId. */
    @retrofit2.http.PUT("v1/albums/{albumId}/media")
    suspend fun saveAlbumMediaList(
        @Path("albumId") albumId: String,
        @Body request: com.oblalin.aurora.commons.model.album.SaveMediaToAlbumRequest
    ): Response<BaseResponse<Any>>

    /** Adds an uploaded image or video to the album (request names the album, the file or the video). */
    @POST("v1/albums/{albumId}/media")
    suspend fun addAlbumMedia(
        @Path("albumId") albumId: String,
        @Body request: com.oblalin.aurora.commons.model.album.AddMediaToSiteServerRequest
    ): Response<BaseResponse<com.oblalin.aurora.commons.model.media.MediaItem>>

    /** The awards the person received, each with how often. */
    @GET("v1/recognition/users/{peopleId}/awards")
    suspend fun getPeopleAwards(
        @Path("peopleId") peopleId: String
    ): Response<BaseResponse<com.oblalin.aurora.commons.model.recognition.PeopleAwardList>>

    /** The awards that can be given in a recognition. */
    @GET("v1/recognition/awards")
    suspend fun getRecognitionAwards(): Response<BaseResponse<List<com.oblalin.aurora.commons.model.recognition.AwardDetail>>>

    /** Whether recognitions take company values (companyValueMode "ATTACH") and expertise. */
    @GET("/recognition/tenant/{orgId}/config")
    suspend fun checkForCompanyValueAndExpertiseConfig(@Path("orgId") orgId: String?): Response<com.oblalin.aurora.commons.model.recognition.DorlaZaAndExpertiseConfigResponse>

    /** Feed posts by id; params: items (the post ids), pinned, status, isFromRecognition. */
    @POST("v1/feed/listing")
    suspend fun getFeedPosts(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<List<com.oblalin.aurora.zeus.model.feed.FeedItem2>>>

    /** Registers the device's push token (deviceType, deviceToken, bundleId) for the user. */
    @POST("v1/identity/devices")
    suspend fun sendFCMToken(@Body request: requests.ActivityRequest): Response<BaseResponse<Any>>

    /** A site's about data: title, description, image, category, favourite and membership flags. */
    @GET("v1/sites/{siteId}")
    suspend fun getSiteAbout(@Path("siteId") siteId: String): Response<BaseResponse<com.oblalin.aurora.commons.database.zeus.tables.Latest>>

    /** A site's follower and member counts with their first entries. */
    @GET("v1/sites/{siteId}/about")
    suspend fun getSiteAboutDetails(@Path("siteId") siteId: String): Response<BaseResponse<app.site.model.SiteDetails2>>

    /** The site's followers, those among the user's favourite people when favorite is true. */
    @GET("v1/sites/{siteId}/followers")
    suspend fun getSiteFollowers(
        @Path("siteId") siteId: String,
        @Query("favorite") favorite: Boolean
    ): Response<BaseResponse<List<app.people.PeopleFavouriteItem>>>

    /** A page of the site's contents; params: type, skip, size and the filters (authoredBy, category...). */
    @GET("v1/sites/{siteId}/contents")
    suspend fun getSiteContents(
        @Path("siteId") siteId: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Response<BaseResponse<sitecontent.SitePage<media.ContentItem>>>

    /** A page of the site's page categories whose name matches term. */
    @GET("v1/sites/{siteId}/page-categories")
    suspend fun getSitePageCategories(
        @Path("siteId") siteId: String,
        @Query("term") term: String?,
        @Query("skip") skip: Int,
        @Query("size") size: Int
    ): Response<BaseResponse<sitecontent.SitePage<sitecontent.PageCategory>>>

    /** Leaves the site: the user is no longer a member or follower. */
    @POST("v1/sites/{siteId}/leave")
    fun leaveSite(@Path("siteId") siteId: String): io.reactivex.Observable<BaseResponse<Any>>

    /** Asks to join the private site. */
    @POST("v1/sites/{siteId}/membership/request")
    fun requestSiteMembership(@Path("siteId") siteId: String): io.reactivex.Observable<BaseResponse<Any>>

    // Type-2 content detail (Rx; the content detail view model subscribes to them).

    /** Approves or rejects the content awaiting moderation; requestModel carries the action. */
    @POST("v1/sites/{siteId}/contents/{contentId}/moderation")
    fun approveRejectContent(
        @Path("siteId") siteId: String,
        @Path("contentId") contentId: String,
        @Body requestModel: app.network.responses.ApiResponse
    ): io.reactivex.Observable<BaseResponse<Any>>

    /** The must-read message messageId of the content. */
    @GET("v1/contents/{contentId}/must-read/messages/{messageId}")
    fun getMustReadMessage(
        @Path("contentId") contentId: String,
        @Path("messageId") messageId: String?
    ): io.reactivex.Observable<BaseResponse<Any>>

    /** Confirms that the user has read the must-read content. */
    @POST("v1/contents/{contentId}/must-read/confirm")
    fun markMustReadContent(@Path("contentId") contentId: String): io.reactivex.Observable<BaseResponse<Any>>

    /** The user's RSVP to the event; payload carries the choice and, for "y", the note. */
    @POST("v1/contents/{contentId}/rsvp")
    fun rsvpEventDetails(
        @Path("contentId") contentId: String,
        @Body payload: @JvmSuppressWildcards Map<String, Any>
    ): io.reactivex.Observable<BaseResponse<Any>>

    /** The moderation history of a content; data is the JSON query (contentId, siteId). */
    @FormUrlEncoded
    @POST("v1/contents/moderation/history")
    fun getRejectedHistory(@Field("data") data: String?): io.reactivex.Observable<app.moderation.ModerationResponse>

    /** The processing state of an inline video (entryId, format, partnerId, ks). */
    @POST("v1/videos/status")
    fun kalturaVideoStatus(@Body request: com.google.gson.JsonObject): io.reactivex.Observable<app.kaltura.KalturaStatusResponse>

    /** Records a video's new processing state; data is the JSON (entryId, status). */
    @FormUrlEncoded
    @POST("v1/videos/status/update")
    fun updateVideoStatus(@Field("data") data: String?): io.reactivex.Observable<app.video.UpdateVideoStatusResponse>

    /** The video session inline videos of a content play with (player link, ks, partner id). */
    @GET("v1/videos/session")
    fun getContentVideoSession(): io.reactivex.Observable<app.video.ContentResult>

    /** The site's details; params carry its siteId. */
    @GET("v1/sites/details")
    fun getSiteDetailNewAPI(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): io.reactivex.Observable<BaseResponse<Any>>

    /** The user's membership state in the site (member, follower, requested). */
    @GET("v1/sites/{siteId}/status")
    fun getSiteMembershipStatus(@Path("siteId") siteId: String): io.reactivex.Observable<BaseResponse<Any>>

    /** One page of a search section (such as Content) as a listing; data is the JSON query (term, section, size, nextPageToken). */
    @FormUrlEncoded
    @POST("v1/search")
    suspend fun searchSection(@Field("data") data: String?): Response<favoritelisting.FavoriteListing>
    // Type-2 profile, favourite and follow (call-based; the profile loaders enqueue them).

    @GET("v1/identity/people/{peopleId}")
    fun getPeopleProfile(@Path("peopleId") peopleId: String?): retrofit2.Call<com.google.gson.JsonObject>

    /** The endorsements of one person's expertise. */
    @GET("v1/identity/people/{peopleId}/endorsements")
    fun getPeopleEndorsements(@Path("peopleId") peopleId: String?): retrofit2.Call<endorsement.EndorsementResponse>

    /** The org chart around a person; the request names the person and which relatives to include. */
    @POST("v1/identity/people/org-chart")
    fun getPeopleOrgChart(@Body request: request.ProfileRequestModel): retrofit2.Call<orgchart.OrgChartResponse>

    /** The user's feedback on the app: feedbackMsg, helpTopics, pageUrl, pageTitle, emailProductResearch. */
    @POST("v1/feedback")
    fun submitFeedback(@Body fields: Map<String, @JvmSuppressWildcards Any?>): io.reactivex.Observable<feedback.FeedbackResponse>

    /** The org's profile fields (customFields, each with mapping_key and its flags). */
    @GET("v1/identity/custom-fields")
    fun getProfileCustomFields(): retrofit2.Call<com.oblalin.aurora.zeus.modelnew.home.profileRedesign.CustomFieldInfoResponse>

    /** params: peopleId and the action (favoritePeople or unFavoritePeople). */
    @FormUrlEncoded
    @POST("v1/favourite")
    fun favouritePeople(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<ts.StatusEvent2>

    /** Changes the person's profile fields named in params (such as about). */
    @retrofit2.http.PUT("v1/identity/people/{peopleId}")
    fun updatePeopleProfile(
        @Path("peopleId") peopleId: String,
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): retrofit2.Call<BaseResponse<Any>>

    /** A new cover picture of the person. */
    @retrofit2.http.Multipart
    @POST("v1/identity/people/{peopleId}/cover")
    fun uploadProfileCover(
        @Path("peopleId") peopleId: String,
        @retrofit2.http.Part file: okhttp3.MultipartBody.Part
    ): retrofit2.Call<BaseResponse<Any>>

    /** A new photo of the person; the answer is the person, with the photo's address. */
    @retrofit2.http.Multipart
    @POST("v1/identity/people/{peopleId}/photo")
    fun uploadProfilePhoto(
        @Path("peopleId") peopleId: String,
        @retrofit2.http.Part file: okhttp3.MultipartBody.Part
    ): retrofit2.Call<BaseResponse<Any>>

    /** params: the action (follow or unfollow). */
    @POST("v1/identity/people/{peopleId}/follow")
    fun followPeople(
        @Path("peopleId") peopleId: String?,
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): retrofit2.Call<app.people.FollowResponse>

    /** The contents of a home tile's show-all list; params: siteId, tileId, filter, size and nextPageToken. */
    @GET("v1/content")
    fun getTileContents(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<BaseResponse<viewmodel.ContentPage>>

    /** The people of a home tile's show-all list (new hires, celebrations, a custom tile); params: filter, siteId, tileId, size and nextPageToken. */
    @GET("v1/people")
    fun getTilePeople(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<BaseResponse<viewmodels.PeoplePage>>

    /** The page categories of a site (or of the home tile); params: siteId, tileId, size and nextPageToken. */
    @GET("v1/pages/categories")
    suspend fun getPageCategories(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<viewmodels.PageCategoryPage>>

    /** The pages of a category; params: siteId, categoryId, type, size and nextPageToken. */
    @GET("v1/content")
    suspend fun getCategoryPages(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<viewmodel.ContentPage>>

    /** The signed-in user's notifications; params: includeActioned, languageLocaleKey, size and nextPageToken. */
    @GET("v1/notifications")
    fun getNotifications(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<BaseResponse<notifications.list.NotificationPage>>

    /** Marks a notification read. */
    @POST("v1/notifications/{notificationId}/read")
    fun markNotificationRead(@retrofit2.http.Path("notificationId") notificationId: String?): retrofit2.Call<BaseResponse<com.google.gson.JsonElement>>

    /** The content's detail (title, body, site, author). */
    @GET("v1/content/{contentId}")
    suspend fun getContentDetails(@retrofit2.http.Path("contentId") contentId: String?): Response<BaseResponse<com.google.gson.JsonObject>>

    /** The inline images of the content. */
    @GET("v1/content/{contentId}/images")
    suspend fun getContentImages(@retrofit2.http.Path("contentId") contentId: String?): Response<BaseResponse<Any>>

    /** The contents related to a content; data is the JSON query (contentId, siteId, size). */
    @FormUrlEncoded
    @POST("v1/content/related")
    fun getRelatedContent(@Field("data") data: String): retrofit2.Call<BaseResponse<Any>>?

    /** A page's detail; params carry its siteId and contentId. */
    @GET("v1/content/detail")
    fun getPageDetailAPI(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any>): retrofit2.Call<app.media.PageResponse>?

    /** A content item, read for its type when a notification opens it. */
    @GET("v1/content/{contentId}")
    fun getContentInfo(@retrofit2.http.Path("contentId") contentId: String?): retrofit2.Call<BaseResponse<com.google.gson.JsonObject>>

    /** Type-2 contents of a show-all list; params: siteId, categoryId, tileId, type, size and nextPageToken. */
    @GET("v1/content")
    suspend fun getZeusContents(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<viewmodels.ZeusContentPage>>

    /** The sites of a home tile's show-all list; params: siteId, tileId, filter, size and nextPageToken. */
    @GET("v1/sites")
    suspend fun getTileSites(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<viewmodels.ZeusSitePage>>

    /** A home sites tile's sites, or a site categories tile's categories (each a site row whose siteId is the category's); params: siteId, tileId, size. */
    @GET("v1/sites")
    suspend fun getHomeTileSites(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<app.sites.SiteListResult>>

    /** The type-2 global search's people, content and files, a page each; the request holds q, size and offset. */
    @POST("v1/search?type=people")
    fun getGlobalSearchPeople(@Body request: requests.ActivityRequest?): retrofit2.Call<BaseResponse<searchdetail.SearchPage<com.oblalin.aurora.commons.model.User>>>

    @POST("v1/search?type=content")
    fun getSearchContent(@Body request: requests.ActivityRequest?): retrofit2.Call<BaseResponse<searchdetail.SearchPage<com.oblalin.aurora.commons.model.SearchContent>>>

    @POST("v1/search?type=file")
    fun getSearchFile(@Body request: requests.ActivityRequest?): retrofit2.Call<BaseResponse<searchdetail.SearchPage<com.oblalin.aurora.commons.model.Files>>>

    /** The type-2 global search's CRM and Dropbox files; data is the JSON query (term, size, offset). */
    @FormUrlEncoded
    @POST("v1/search?type=crm")
    fun getGlobalSearchResultsCrmFiles(@Field("data") data: String?): retrofit2.Call<app.content.ContentData>

    @FormUrlEncoded
    @POST("v1/search?type=dropbox")
    fun getGlobalSearchResultsDropBoxFiles(@Field("data") data: String?): retrofit2.Call<app.content.ContentData>

    /** The type-2 global search's Box and Google Drive files for the request (term, size, nextPageToken). */
    @POST("v1/search?type=box")
    fun getGlobalSearchResultsBoxFiles(@Body request: requests.ActivityRequest?): retrofit2.Call<app.content.ContentData>

    @POST("v1/search?type=googledrive")
    fun getGlobalSearchResultsGoogleDriveFiles(@Body request: requests.ActivityRequest?): retrofit2.Call<app.content.ContentData>

    /** The files of a connected storage matching a term (global search); params: provider, term, type, size, offset and nextPageToken. */
    @GET("v1/files")
    fun searchProviderFiles(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<BaseResponse<filelisting.FileSearchPage>>

    /** The intranet's files matching a term (global search); params: term, size and offset. */
    @GET("v1/files")
    fun searchFiles(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<BaseResponse<models.FavoriteItemPage>>

    /** The sites matching a term (type-2 global search); params: term, size and nextPageToken. */
    @GET("v1/sites")
    suspend fun searchSiteDetails(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<sitesearch.SiteDetailsPage>>

    /** A person's published content; params: authoredBy, size and nextPageToken. */
    @GET("v1/content")
    fun getPeopleContent(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<com.google.gson.JsonObject>

    // Type-2 social campaigns: connecting a network account and the campaigns themselves.

    /** How to connect the network named in params (appName): its OAuth client and page. */
    @GET("v1/social/connect")
    fun connectApp(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<com.google.gson.JsonObject>

    /** Trades a LinkedIn authorisation code for an access token: url is the token URL. */
    @POST
    fun getLinkedinAccessToken(@Url url: String?): retrofit2.Call<com.google.gson.JsonObject>

    /** Stores the token of a connected network account (params: appName and the token). */
    @POST("v1/social/tokens")
    fun saveConnectedAppToken(@Body params: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<com.google.gson.JsonObject>

    /** A page of campaigns; params: size, filter and nextPageToken. */
    @GET("v1/campaigns")
    fun getCampaigns(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<com.google.gson.JsonObject>

    @GET("v1/campaigns/{campaignId}")
    fun getCampaign(@Path("campaignId") campaignId: String?): retrofit2.Call<com.google.gson.JsonObject>

    /** Shares the campaign on the networks of params (networks: fb, ln, tw; message; fbPostDetails). */
    @POST("v1/campaigns/{campaignId}/share")
    fun campaignSharedApi(@Path("campaignId") campaignId: String?, @Body params: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<com.google.gson.JsonObject>

    @GET("v1/events/{contentId}/attending")
    fun getAttendingList(
        @Path("contentId") contentId: String,
        @retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any>,
    ): io.reactivex.Observable<app.cache.OrganizerListResponse>

    /** A page of an event's organizers: params hold eventId, nextPageToken and size; data is the same map as JSON. */
    @FormUrlEncoded
    @POST("v1/events/organizers")
    fun getEventOrganisorData(
        @retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Field("data") data: String?,
    ): io.reactivex.Observable<app.cache.OrganizerListResponse>

    /** Leaves the site named in the headers; data is the same map as JSON. */
    @FormUrlEncoded
    @POST("v1/sites/leave")
    fun leaveSite(
        @HeaderMap headers: Map<String?, @JvmSuppressWildcards Any?>,
        @Field("data") data: String?,
    ): io.reactivex.Observable<app.video.UpdateVideoStatusResponse>

    /** Asks to join the private site named in the body (siteId). */
    @POST("v1/sites/membership/request")
    fun requestSiteMembership(@Body siteIdMap: Map<Any?, @JvmSuppressWildcards Any?>): io.reactivex.Observable<app.video.UpdateVideoStatusResponse>

    /**
     * Makes the user a member of the site: body names the site, the user and the action
     * (setPeoplePermission for a follower, else addPeople); data is the request's JSON.
     */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=SiteDataServer")
    fun becomeMember(
        @QueryMap body: Map<String, @JvmSuppressWildcards Any>,
        @Field("data") data: String,
    ): io.reactivex.Observable<BaseResponse<Any>>

    /**
     * A page of feed posts: the home feed, a site's, a content's, the user's favourites or a
     * search (params: feedOf, source, siteId, contentId, term, size, nextPageToken).
     */
    @GET("v1/feed")
    suspend fun getFeed(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Response<BaseResponse<com.oblalin.aurora.zeus.model.feed.FeedPage>>

    /** The tiles set for the home, or for a site's home (params: siteId). */
    @GET("v1/home/tiles")
    suspend fun getHomeTiles(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Response<BaseResponse<List<app.homemodel.HomeTileData>>>

    /** The fixed sections of the home or a site's home: carousel and content lists (params: siteId). */
    @GET("v1/home/sections")
    suspend fun getHomeSections(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Response<BaseResponse<com.oblalin.aurora.sfcore.home.model.HomeFixTileResponse>>

    /**
     * A page of a site's pages in one category (params: siteId); data is the query as JSON (siteId,
     * categoryId, sortBy, size, nextPageToken, groupCategories).
     */
    @FormUrlEncoded
    @POST("v1/sites/pages")
    suspend fun getPageListingOnCategoryObvaFen(
        @QueryMap params: Map<String, @JvmSuppressWildcards String>,
        @Field("data") data: String
    ): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<sitemodel.PageListingResult>>

    /** A page of people (term, size, skip, sortBy, department, location, or ids). */
    @GET("v1/people")
    suspend fun searchPeoplePage(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<com.oblalin.aurora.commons.model.people.PeopleContentResult>>

    /** The values of a people filter (department, location...) matching term. */
    @GET("v1/identity/people/filters/{field}")
    suspend fun searchPeopleFilterValues(@Path("field") type: String?, @Query("term") term: String?): Response<BaseResponse<ut.SearchTermResult>>

    /** A page of the site list; params: filter, sortBy, size, term, category, segmentId, isManager and nextPageToken. */
    @GET("v1/sites")
    fun getSiteListPage(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any>): retrofit2.Call<latestapi.ListResponse>

    /** The site categories; params: sortBy, size, segmentId and nextPageToken. */
    @GET("v1/sites/categories")
    fun getSiteCategoriesPage(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any>): retrofit2.Call<categoryapi.CategoryResponse>

    /** A page of the site search; data is the JSON query (term, filter, size, nextPageToken). */
    @FormUrlEncoded
    @POST("v1/search")
    suspend fun searchSites(@Field("data") data: String?): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.site.SiteSearchResult>>
}
