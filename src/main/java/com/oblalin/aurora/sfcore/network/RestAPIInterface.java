package com.oblalin.aurora.sfcore.network;

import com.google.gson.JsonObject;
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResult;
import com.oblalin.aurora.sfcore.model.base.BaseResponse;
import app.content.ContentPage;
import com.oblalin.aurora.sfcore.model.feed.FeedResponseWrapper;
import com.oblalin.aurora.sfcore.model.feed.FeedItem2;
import com.oblalin.aurora.sfcore.model.feed.fileUpload.UploadedFileResponse;
import mentionmodel.PeopleResult;
import okhttp3.MultipartBody;
import topics.TopicsResponse;

import content.ContentResult2;

import java.util.Map;

import favorite.ProfileFavoriteResponse;
import orgchart.OrgChartResponse;
import peoplefilter.PeopleTabFilterResponse;
import peoplelist.PeopleListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.QueryMap;
import io.reactivex.Observable;
import app.translation.TranslationObject;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import usermodel.UserInfoResponse;
import app.accounts.ConnectAccountResponse;
import app.accounts.LinkedInTokenResponse;
import campaign.CampaignShareResponse;
import campaignmodels.CampaignListResponse;
import campaignmodels.CampaignResponse;
import okhttp3.RequestBody;
import app.video.UpdateVideoStatusResponse;

/**
 * The type-1 back end's call-based service: data-server requests (target and action, with the
 * request's JSON in the form field "data" or as the body) and full URLs the app builds itself.
 */
public interface RestAPIInterface {

    @FormUrlEncoded
    @POST("apex/DataServerRO?target=PeopleDataServer&action=get")
    Call<UserInfoResponse> getUserInfoNewApi(@Field("data") String userInfoJson);

    @FormUrlEncoded
    @POST("apex/DataServerRO?target=ContentDataServer&action=search")
    Call<ContentResult2> getUserAllContentsListApi(@Field("data") String allContentJson);

    /** data is the JSON of the person (sfUserId) and the expertise; params carry the action (endorse or un-endorse). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ExpertiseDataServer")
    Call<JsonObject> endorseLikeUnlike(@Field("data") String data, @QueryMap Map<String, Object> params);

    @POST("apex/DataServerRW?target=PeopleDataServer&action=update")
    Call<JsonObject> updateAboutMe(@Body Map params);

    /** The language of a text, asked of the translation service (its own base URL): q is the text, key the API key. */
    @POST("language/translate/v2/detect")
    Call<JsonObject> fetchSourceData(@Query("q") String text, @Query("key") String key);

    /** Sets the person's cover image; data is the JSON of the uploaded file's ids, params name the person. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=PeopleDataServer&action=setCoverImage")
    Call<reply.ReplyEvent> setCoverImageId(@Field("data") String data, @QueryMap Map<String, Object> params);

    /** Stores a picture as a new content version (the profile's cover); the answer is the stored file, with its id. */
    @Multipart
    @POST("services/data/v43.0/sobjects/ContentVersion")
    Call<UploadedFileResponse> uploadContentVersion(@Part MultipartBody.Part file);

    /** Uploads a picture (the part "fileUpload") as the user's photo; the answer is the photo, with its smallPhotoUrl. */
    @Multipart
    @POST("services/data/v43.0/chatter/users/{userId}/photo")
    Call<JsonObject> uploadUserPhoto(@retrofit2.http.Path("userId") String userId, @Part MultipartBody.Part fileUpload);

    @GET("apex/DataServerRO?target=ContentDataServer&action=search&type=blog_post")
    Call<JsonObject> getBlogs_Profile(@Query("authoredBy") String peopleId);

    /** A page of the user's favourites; data is the JSON query (term, filter, nextPageToken, size). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=PeopleDataServer&action=getFavorites")
    Call<com.google.gson.JsonObject> getFavriouteData_firstTime(@Field("data") String data);

    /** params carry the action (favorite or unfavorite) and the ids. */
    @POST("apex/DataServerRW?target=PeopleDataServer")
    Call<ProfileFavoriteResponse> updateFavrioute(@Body Map params);

    /** params carry the action (like or unlike), the likeType and the recordId. */
    @POST("apex/DataServerRW?target=ContentDataServer")
    Call<sfmodels.BasicStatusResponse> getLikeUnlikeContent(@Body Map params);

    /** A file's details (data: fileId, provider, rootDirectory, directory, siteId). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FileDataServer&action=getFileDetail")
    Call<com.oblalin.aurora.sfcore.model.ContentDetails.File.FileDetails> getFileDetails(@Field("data") String data);

    /** The people of the given ids; data is {"peopleIds": [...]} as JSON. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=PeopleDataServer&action=getByIds")
    Call<com.oblalin.aurora.commons.model.base.BaseResponse<java.util.ArrayList<com.oblalin.aurora.commons.model.people.PeopleItem>>> getPeopleByIds(@Field("data") String data);

    /** params carry the action (followUser or unfollowUser); data is the same as JSON. */
    @POST("apex/DataServerRW?target=PeopleDataServer")
    Call<UpdateVideoStatusResponse> followUnFollowData(@Body Map params, @Query("data") String data);

    @GET
    Call<PeopleListResponse> getPeopleTabList(@Url String url);

    @POST
    Call<PeopleTabFilterResponse> getPeopleTabFilterData(@Body Map params, @Url String url);

    @POST
    Call<PeopleTabFilterResponse> getPeopleTabCustomFilterData(@Body Map params, @Url String url);

    @GET("apex/DataServerRO?target=PeopleDataServer&action=getOrgChart")
    Call<OrgChartResponse> getOrgChart(@Query("peopleId") String peopleId);

    /** A person's expertise with its endorsements (count, and whether the user endorsed it). */
    @GET("apex/DataServerRO?target=PeopleDataServer&action=getEndorsements")
    Call<response.ApiResponse> getEndorsements(@Query("peopleId") String peopleId);

    /** A page of a site's members; data is the page request as JSON (size, nextPageToken). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=SiteDataServer&action=getMembers")
    Call<JsonObject> getMembersList(@Field("data") String data);

    /** A vote in a post's poll; params carry the request's JSON under "data". */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FeedDataServer&action=vote")
    Call<Object> postVoteOnPoll(@FieldMap Map<String, String> params);

    /** A page of social campaigns; data is the page request as JSON (size, nextPageToken, sortBy). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=CampaignDataServer&action=search")
    Call<CampaignListResponse> getCampaignData(@Field("data") String data);

    /** One social campaign; params carry its campaignId. */
    @POST("apex/DataServerRO?target=CampaignDataServer&action=get")
    Call<CampaignResponse> getSingleCampaignInfo(@Body Map params);

    /** Shares a campaign; data carries campaignId, network and message as JSON. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=CampaignDataServer&action=share")
    Call<CampaignShareResponse> campaignSharedApi(@Field("data") String data);

    /** How to connect the user's account on the network appName (OAuth client, authorisation page). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=SocialCampaignDataServer&action=connectApp")
    Call<ConnectAccountResponse> connectAppApi(@Field("appName") String appName);

    /** Disconnects the user's account on the network appName. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=SocialCampaignDataServer&action=disconnectApp")
    Call<ConnectAccountResponse> disconnectAppApi(@Field("appName") String appName);

    /** Keeps a connected network's token; the body carries appName and the token fields. */
    @POST("apex/DataServerRW?target=SocialCampaignDataServer&action=saveAppToken")
    Call<ConnectAccountResponse> saveConnectedAppToken(@Body RequestBody body);

    /** url is LinkedIn's access-token request, with the code and the app's client. */
    @POST
    Call<LinkedInTokenResponse> getLinkedinAccessToken(@Url String url);

    /** One content item with its details (data: contentId, siteId, type). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=ContentDataServer&action=get")
    Call<BaseResponse<ContentDetailResult>> getContentDetail(@Field("data") String contentJson);

    /** Marks a must-read content read by the user (data: contentId). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ContentDataServer&action=markAsRead")
    Call<JsonObject> markContentRead(@Field("data") String contentJson);

    /** The events of the user's calendar for a period (data: term, siteId, peopleId, filter, period, size, nextPageToken). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=CalendarDataServer&action=search")
    Call<events.EventListResponse> getCalenderList_Calendar(@Field("data") String data);

    /** The next page of a period's events; params carry the siteId (data as getCalenderList_Calendar's). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=CalendarDataServer&action=search")
    Call<events.EventListResponse> getEvents_Site_ObvaFen(@QueryMap Map<String, String> params, @Field("data") String data);

    /** The user's RSVP to an event (data: contentId, rsvpResponse, note). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ContentDataServer&action=rsvp")
    Call<JsonObject> rsvpEvent(@Field("data") String rsvpJson);

    /** Publishes a content awaiting approval (data: id, status). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ContentDataServer&action=updateStatus")
    Call<JsonObject> approveContent(@Field("data") String contentJson);

    /** Rejects a content awaiting approval (data: contentId, note). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ContentDataServer&action=reject")
    Call<JsonObject> rejectContent(@Field("data") String contentJson);

    /** A page of a feed; params carry the feed request (its JSON under "data"). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=FeedDataServer&action=getFeed")
    Call<FeedResponseWrapper> feed(@FieldMap Map<String, String> params);

    /** A further page of a post's replies; data is {"postID", "size", "nextPageToken"} as JSON. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=FeedDataServer&action=getComments")
    Call<FeedResponseWrapper> loadMoreReplies(@Field("data") String data);

    /** Posts a reply to a post; data is the reply as JSON, requestId tells the answers apart. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FeedDataServer&action=postComment")
    Call<Object> postFeedComment_Reply(@Field("data") String data, @Header("requestId") Integer requestId);

    /** A like, favourite or other action on a post; data is the action as JSON. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FeedDataServer&action=interact")
    Call<Object> interactWithFeed(@Field("data") String data);

    /** The launchpad's apps; data is the request as JSON. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=LaunchpadDataServer&action=getApps")
    Call<BaseResponse<com.oblalin.aurora.sfcore.navigation_drawer.apps.model.Apps>> getAppList(@Field("data") String data);

    /** Posts a new post; data is the post as JSON (feedElementType, subjectId, textBody, files). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FeedDataServer&action=postTextPost")
    Call<com.oblalin.aurora.commons.model.base.BaseResponse<FeedItem2>> createFeedPost(@Field("data") String data);

    /** Shares a content in the feed; data is the share as JSON (contentId, textToPost, url). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FeedDataServer&action=share")
    Call<com.oblalin.aurora.commons.model.base.BaseResponse<Object>> shareContentInFeed(@Field("data") String data);

    /** People and sites to mention; data is {"term", "size"} as JSON. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=PeopleDataServer&action=search")
    Call<com.oblalin.aurora.commons.model.base.BaseResponse<PeopleResult>> searchMentions(@Field("data") String data);

    /** Topics to mention; data is {"term", "size"} as JSON. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=TopicDataServer&action=search")
    Call<TopicsResponse> searchTopics(@Field("data") String data);

    /** Stores a file attached to a post; the answer names the stored file. */
    @Multipart
    @POST("apex/DataServerRW?target=FileDataServer&action=upload")
    Call<com.oblalin.aurora.commons.model.base.BaseResponse<UploadedFileResponse>> uploadFeedFile(@Part MultipartBody.Part file);

    /** A page of contents matching the filter (data: filter, isMustRead, sortBy, size, nextPageToken). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=ContentDataServer&action=search")
    Call<BaseResponse<ContentPage>> searchContents(@Field("data") String searchJson);
    /**
     * A text translated by the translation service (its own base URL): params carry q, source and
     * target; referer is the app's site, which the service's key is limited to.
     */
    @GET("language/translate/v2")
    Observable<TranslationObject> getTranslationData(@QueryMap Map<String, String> params, @Header("Referer") String referer);
    /** A page of a file source's files (data: provider, filter, rootDirectory, siteId, term, size, nextPageToken). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=FileDataServer&action=search")
    Call<BaseResponse<feedfiles.FileListResult>> searchFiles(@Field("data") String data);
    /** Asks to join a private site (data: the site's id). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=SiteDataServer&action=request_membership")
    Call<Object> requestPrivateSite(@FieldMap Map<String, String> data);

    /** A page of sites (data: filter, categoryId, size, nextPageToken). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=SiteDataServer&action=search")
    Call<BaseResponse<app.sites.SiteListResult>> searchSites(@Field("data") String data);

    /** A page of videos matching a term (data: term, size, nextPageToken). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=VideoDataServer&action=search")
    Call<BaseResponse<videomodel.VideoSearchResult>> searchVideos(@Field("data") String data);

    /** The user's alerts (the notifications the header's snackbar reports). */
    @POST("apex/DataServerRO?target=AlertDataServer&action=getAlerts")
    Call<JsonObject> alertData();
    /**
     * Registers the device's push token, or clears it; params carry token, fcmId, bundleId,
     * appVersion and object ("tokenupdate" or "cleartoken").
     */
    @POST("apex/DataServerRW?target=NotificationDataServer")
    Call<JsonObject> sendGCMToken(@Body Map params);

    /**
     * Video service (app type 1): a new upload token for one file (params: ks, format, partnerId and
     * the uploadToken:objectType, uploadToken:fileName and uploadToken:fileSize of the file).
     */
    @POST
    Call<upload.GetUploadedToken> getKalturaUploadToken(@Url String url, @QueryMap Map<String, Object> params);

    /** Video service: one part of the file under an upload token (resume, resumeAt, finalChunk). */
    @Multipart
    @POST
    Call<upload.GetUploadedToken> uploadKalturaChunk(@Url String url, @QueryMap Map<String, Object> params, @Part MultipartBody.Part fileData);

    /** Video service: a new media entry (body: the entry's name, description and mediaType). */
    @POST
    Call<upload.MediaParams> addKalturaEntry(@Url String url, @QueryMap Map<String, Object> params, @Body JsonObject body);

    /** Video service: ties the file sent under an upload token to an entry (body: the resource). */
    @POST
    Call<upload.MediaParams> addKalturaContent(@Url String url, @QueryMap Map<String, Object> params, @Body JsonObject body);

    /** The same call, answered as the upload steps read it (the entry's data with the call's code). */
    @POST
    Call<params.ResponseData> addKalturaUploadedContent(@Url String url, @QueryMap Map<String, String> params, @Body JsonObject body);
    /** Dismisses an alert for the user; params carry its id under "data". */
    @POST("apex/DataServerRW?target=AlertDataServer&action=dismissAlert")
    Call<JsonObject> alertDismissApi(@Body Map params);

    /** The home's (no siteId) or a site's carousel; data is the request as JSON (siteId). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=CarouselDataServer&action=get")
    Call<com.oblalin.aurora.sfcore.model.Activity.Carousal_new.Carousal> getDashboardCarousal(@Field("data") String data);

    /** A page of the home's or a site's latest content; data is the JSON query (filter, siteId, size, nextPageToken). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=ContentDataServer&action=getLatest")
    Call<ContentResult2> getSiteListing(@Field("data") String data);

    /** The site's details (Observable form); params carry its siteId. */
    @GET("apex/DataServerRO?target=SiteDataServer&action=getSiteDetail")
    Observable<BaseResponse<Object>> getSiteDetailNewAPI(@QueryMap Map<String, Object> params);

    /** A page of the user's favourite files; data is the JSON query (nextPageToken, size). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=FileDataServer&action=getFavorites")
    Call<paging.PagedResultEvent> getFiles_Favourite(@Field("data") String data);

    /** A page of the pages of a site's page category; data is the JSON query (siteId, categoryId, type, size, nextPageToken). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=ContentDataServer&action=search&type=page")
    Call<pages.PagesResponse> getCategoryPages(@Field("data") String data);

    /** A page of the user's favourite videos; data is the JSON query (nextPageToken, size). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=VideoDataServer&action=getFavorites")
    Call<BaseResponse<videomodel.FavouriteVideoPage>> getFavouriteVideos(@Field("data") String data);

    /** The same page of favourite files, read as rows under listOfItems (for the flow-based loader). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=FileDataServer&action=getFavorites")
    Call<BaseResponse<com.oblalin.aurora.sfcore.model.Favrioute.Files.FileListResult>> getFavouriteFilesPage(@Field("data") String data);

    /** A page of everyone in the org; data is the JSON page (offset and size). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=PeopleDataServer&action=search")
    Call<JsonObject> getAllPeople(@Field("data") String data);

    /** The people changed since the stored poll time stamp (in params); data is the JSON page. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=PeopleDataServer&action=search")
    Call<JsonObject> getUpdatedPeople(@QueryMap Map<String, String> params, @Field("data") String data);

    /** Follows or leaves a site; params name the site and the action (follow or unfollow). */
    @POST("apex/DataServerRW?target=SiteDataServer")
    Call<JsonObject> followUnFollow(@Body Map params);

    /** The org's basic information and settings. */
    @POST("apex/DataServerRO?target=MobileUtilityDataServer&action=getBasicOrgInfo")
    Call<syncmodel.ConfigEnvelope> getOrganisationInfo();

    /** The app configuration changed since the poll time stamp in params. */
    @POST("apex/DataServerRO?target=MobileUtilityDataServer&action=getAppConfig")
    Call<appconfig.ConfigResponse> getAppConfigChange(@Body Map<String, String> params);

    /** Sets a campaign inactive or deletes it; params name the campaign and the action (setActive or delete). */
    @POST("apex/DataServerRW?target=CampaignDataServer")
    Call<JsonObject> delete_expireCampaign(@QueryMap Map<String, Object> params);

    /** A new access token for a refresh token, from the org's OAuth token URL. */
    @FormUrlEncoded
    @POST
    Call<com.oblalin.aurora.commons.model.auth.AuthorizationResponse> getRefreshToken(@Url String url, @FieldMap Map<String, String> params);

    /** Revokes the token in params at the org's revoke URL. */
    @FormUrlEncoded
    @POST
    Call<JsonObject> invalidateAccessToken(@Url String url, @FieldMap Map<String, String> params);

    /** The org that a sign-in domain (params: email, app_type) belongs to; authKey may be null. */
    @POST
    Call<sfmodels.OrgInfoResponse> verifyLoginDomain(@Url String url, @Body Map<String, String> params, @Header("x-simpplr-auth-key") String authKey);
    /** A video file's details (the same answer as a file's). */
    @GET("apex/DataServerRO?target=FileDataServer&action=getVideoFileDetail")
    Call<com.oblalin.aurora.sfcore.model.ContentDetails.File.FileDetails> getVideoFileDetails(@Query("videoId") String videoId);

    /** The languages of video files (captions and audio). */
    @GET("apex/DataServerRO?target=FileDataServer&action=getVideoFileLanguages")
    Call<com.oblalin.aurora.sfcore.model.ContentDetails.File.FileLanguagesDetails> getVideoFileLanguages();

    @retrofit2.http.Streaming
    @GET
    Call<okhttp3.ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    /** Files a new video under the org's video category (data: the entry id and category). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=VideoDataServer&action=addToCategory")
    Call<Object> addVideoToCategory(@Field("data") String data);

    /** Marks content as must-read (params: contentId, audience and the period). */
    @POST("apex/DataServerRW?target=ContentDataServer&action=markAsMustRead")
    Call<app.auth.AuthResponse> mustRead(@Body Map<String, Object> params);

    /** An album with its media (data: albumId and paging). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=AlbumDataServer&action=get")
    Call<JsonObject> getAlbumDetailCall(@Field("data") String data);

    /** Likes or unlikes an album's media item (params: mediaId, action like or unlike). */
    @POST("apex/DataServerRW?target=AlbumDataServer")
    Call<JsonObject> getLikeUnlikeMediaContent(@Body Map<String, Object> params);

    /** A page of the signed-in person's favourite people. */
    @POST("apex/DataServerRO?target=PeopleDataServer&action=getFavoritePeople")
    Call<JsonObject> getFavriouteData_People(@Body requests.ActivityRequest request);

    /** A site's details by id. */
    @GET("apex/DataServerRO?target=SiteDataServer&action=getSiteDetail")
    Call<JsonObject> getObvaFen(@Query("siteId") String siteId);
    /** Reports a post (action reportFeed) or a reply (reportComment); data is {"feedElementId", "reason"} as JSON. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FeedDataServer")
    Call<JsonObject> reportFeedElement(@Query("action") String action, @Field("data") String data);

    /** The preview of a link in a post or reply; data is {"url"} as JSON. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=FeedDataServer&action=getLinkPreview")
    Call<BaseResponse<links.ExternalLink>> getLinkPreview(@Field("data") String data);

    /** Edits a reply; data is {"id", "body", "textBody"} as JSON. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FeedDataServer&action=updateComment")
    Call<Object> updateComment(@Field("data") String data);

    /** Deletes a post or a reply; data is {"id"} as JSON. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FeedDataServer&action=delete")
    Call<Object> deleteFeedElement(@Field("data") String data);

    /** What changed since the poll time stamps (params: peoplePollTimeStamp, appConfigPollTimeStamp). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=MobileUtilityDataServer&action=getPollingStatus")
    Call<Object> getPollingStatus(@FieldMap Map<String, String> params);
}
