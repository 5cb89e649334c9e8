package com.oblalin.aurora.sfcore.network;

import com.google.gson.JsonObject;

import content.ContentResult2;

import java.util.Map;

import favorite.ProfileFavoriteResponse;
import orgchart.OrgChartResponse;
import peoplefilter.PeopleTabFilterResponse;
import peoplelist.PeopleListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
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

    /** action is the endorse or un-endorse verb; params carry the expertise and the person. */
    @POST("apex/DataServerRW?target=ExpertiseDataServer")
    Call<JsonObject> endorseLikeUnlike(@Query("action") String action, @Body Map<?, ?> params);

    @POST("apex/DataServerRW?target=PeopleDataServer&action=update")
    Call<JsonObject> updateAboutMe(@Body Map<?, ?> params);

    @GET("apex/DataServerRO?target=ContentDataServer&action=search&type=blog_post")
    Call<JsonObject> getBlogs_Profile(@Query("authoredBy") String peopleId);

    /** params carry the action (favorite or unfavorite) and the ids. */
    @POST("apex/DataServerRW?target=PeopleDataServer")
    Call<ProfileFavoriteResponse> updateFavrioute(@Body Map<?, ?> params);

    /** params carry the action (followUser or unfollowUser); data is the same as JSON. */
    @POST("apex/DataServerRW?target=PeopleDataServer")
    Call<UpdateVideoStatusResponse> followUnFollowData(@Body Map<?, ?> params, @Query("data") String data);

    @GET
    Call<PeopleListResponse> getPeopleTabList(@Url String url);

    @POST
    Call<PeopleTabFilterResponse> getPeopleTabFilterData(@Body Map<?, ?> params, @Url String url);

    @POST
    Call<PeopleTabFilterResponse> getPeopleTabCustomFilterData(@Body Map<?, ?> params, @Url String url);

    @GET("apex/DataServerRO?target=PeopleDataServer&action=getOrgChart")
    Call<OrgChartResponse> getOrgChart(@Query("peopleId") String peopleId);

    /** A page of a site's members; data is the page request as JSON (size, nextPageToken). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=SiteDataServer&action=getMembers")
    Call<JsonObject> getMembersList(@Field("data") String data);

    /** A page of social campaigns; data is the page request as JSON (size, nextPageToken, sortBy). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=CampaignDataServer&action=search")
    Call<CampaignListResponse> getCampaignData(@Field("data") String data);

    /** One social campaign; params carry its campaignId. */
    @POST("apex/DataServerRO?target=CampaignDataServer&action=get")
    Call<CampaignResponse> getSingleCampaignInfo(@Body Map<?, ?> params);

    /** Shares a campaign; data carries campaignId, network and message as JSON. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=CampaignDataServer&action=share")
    Call<CampaignShareResponse> campaignSharedApi(@Field("data") String data);

    /** How to connect the user's account on the network appName (OAuth client, authorisation page). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=SocialCampaignDataServer&action=connectApp")
    Call<ConnectAccountResponse> connectAppApi(@Field("appName") String appName);

    /** Keeps a connected network's token; the body carries appName and the token fields. */
    @POST("apex/DataServerRW?target=SocialCampaignDataServer&action=saveAppToken")
    Call<ConnectAccountResponse> saveConnectedAppToken(@Body RequestBody body);

    /** url is LinkedIn's access-token request, with the code and the app's client. */
    @POST
    Call<LinkedInTokenResponse> getLinkedinAccessToken(@Url String url);
}
