/*
 * Sends the user's content actions to the server: loading start-up data, mention lookups, expiring
 * or deleting campaigns, following sites, likes, favourites and token refresh. Most action methods
 * follow one pattern. They first push the expected new state onto an in-process PublishSubject bus
 * so screens update at once, then log an analytics event, then enqueue a Retrofit call whose
 * callback object receives this instance together with an integer tag and the request's
 * identifiers. The two injected services are the only instance state, and the constructor must
 * finish injection before any method runs. The static publish helpers pick a bus per content type
 * and can be called without an instance.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.internal.e_2;
import com.oblalin.aurora.commons.database.zeus.tables.Latest;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity;
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.zeus.network.RestAPIInterface;

import app.analytics.AnalyticsLogger;
import app.context.BaseApplication;
import app.auth.TokenResponse;
import app.tasks.Utils;
import callbacks.CampaignCallback;
import callbacks.MentionSubscriber;
import app.callbacks2.ResponseCallback;
import campaignbus.CampaignBus;
import app.util.CommonUtils;
import common.ComponentBuilder;
import app.content.ContentType;
import events.SubjectHolderSave;
import app.events3.TextBoolHolder;
import app.events3.TextToggle;
import app.events3.TextToggleAlt;
import app.events3.TextToggleSecond;
import favoritebus.AlbumBus;
import favoritebus.BlogBus;
import favoritebus.EventHolder;
import favoritebus.FilesPublishSubjectHolder;
import favoritebus.PageBus;
import favoritebus.SiteBus;
import app.sync.StopListenVisitor;
import functions.ZipFunction;
import globals.AppGlobals;
import injection.Components;
import likebus.AlbumToggleBus;
import likebus.BlogToggleBus;
import likebus.EventToggleBus;
import likebus.FileToggleBus;
import likebus.PageToggleBus;
import app.core2.ErrorLogger;
import models.ConfigSnapshot;
import requests.ActivityRequest;
import analytics.events.AnalyticsEvent;
import analytics.events.AnalyticsTracker;
import statusbus.SubjectHolder;
import app.util.ListUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import okio.v;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/*
 * Client-initiated content actions: favorite toggles (site/file/content),
 * follow, like, expire/delete campaigns, mention autocomplete, refresh-token, and
 * initial-data loading.
 */
public class ContentActions {

    /**
     * Created eagerly when the class loads, so the null check in getInstance only creates a new
     * object if something has cleared this field.
     */
    public static ContentActions contentActions = new ContentActions();

    /**
     * Set by inject(this) in the constructor and used for every request except mention lookups; it
     * stays null until injection runs.
     */
    public RestAPIInterface apiService;

    /**
     * Also filled by injection, but used only by loadMentions for the people and site mention
     * searches.
     */
    public RestAPIInterface searchApiService;

    public ContentActions() {
        ComponentBuilder builder = Components.builder();
        // The api module has to be assigned before build(), so the component built here provides
        // the services injected into this instance.
        builder.apiModule = new retrofit2.a_2();
        builder.build().inject(this);
    }

    /**
     * Double-checked lock around the shared field, so at most one extra instance is built if the
     * field was cleared.
     */
    public static ContentActions getInstance() {
        if (contentActions == null) {
            synchronized (ContentActions.class) {
                if (contentActions == null) {
                    contentActions = new ContentActions();
                }
            }
        }
        return contentActions;
    }

    /**
     * Enqueues three independent requests whose responses may arrive in any order. Each one goes
     * to the same handler class with its own integer: 3 for config, 5 for custom fields and 2 for
     * the profile.
     */
    public void loadInitialData() {

        apiService.appConfig().enqueue(new ApiResponseHandler(this, 3));

        apiService.getCustomFieldData().enqueue(new ApiResponseHandler(this, 5));

        apiService.getProfileDetailAtLogin().enqueue(new ApiResponseHandler(this, 2));

    }

    /**
     * Both searches use an empty term with size 10. The site search also asks only for featured
     * sites the user can access. ZipFunction receives the two empty lists and combines both
     * results into them. Zip emits only after both searches succeed, and an error from either
     * source ends the whole Single with that error.
     */
    public void loadMentions() {
        ArrayList listPeople = new ArrayList<>();
        ArrayList listSites = new ArrayList<>();

        HashMap<String, Object> optionPeople = new HashMap<>();
        optionPeople.put("term", "");
        optionPeople.put("size", 10);

        HashMap<String, Object> optionsSites = new HashMap<>();
        optionsSites.put("term", "");
        optionsSites.put("size", 10);
        optionsSites.put("filter", "featured");
        optionsSites.put("canAccess", true);

        Single<ConfigSnapshot> data2 = searchApiService.getSiteMention(optionsSites);
        // People and site mentions are fetched in parallel and combined into the two lists
        Single.zip(searchApiService.getPeopleMention(optionPeople).subscribeOn(Schedulers.newThread()), data2.subscribeOn(Schedulers.newThread()), new ZipFunction(this, listSites, listPeople, 9)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MentionSubscriber(this, 1));
    }

    /**
     * Publishes a loading state before the request. isSaved is false and the campaign id is
     * carried in message, so listeners can mark that campaign as busy. The callback gets the id
     * and isExpire so it can report which action finished.
     */
    public void expireOrDeleteCampaign(String campaignId, boolean isExpire) {
        Call call;

        SubjectHolderSave subjectHolderSave = new SubjectHolderSave();
        subjectHolderSave.isLoading = true;
        subjectHolderSave.isSaved = false;
        subjectHolderSave.message = campaignId;
        ((PublishSubject) CampaignBus.getInstance().subject).onNext(subjectHolderSave);

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Expire sends an action parameter to expireCampaign. Delete calls deleteCampaign with
        // only the id.
        if (isExpire) {
            params.put("action", "expire");
            call = apiService.expireCampaign(campaignId, params);

        } else {
            params.put("action", "delete");
            call = apiService.deleteCampaign(campaignId);
        }

        call.enqueue(new CampaignCallback(1, this, campaignId, isExpire));
    }

    /**
     * Shared by onNetworkConnected and by refreshAccessToken after a successful renewal; the
     * response goes to the handler with tag 7's neighbour, tag 8.
     */
    public void fetchWsEndpoint() {
        apiService.getWsEndpoint().enqueue(new ApiResponseHandler(this, 8));
    }

    /** Back online: the live-update socket's endpoint is fetched again, so it reconnects. */
    public void onNetworkConnected() {
        fetchWsEndpoint();
    }

    public void downloadSplashImage(final String url) {
        // Any cached splash.png is removed before the download starts, so the old image does not
        // stay while the new one is fetched.
        File fileBasePath = new File(BaseApplication.instance.getCacheDir(), "splash.png");
        if (fileBasePath.exists())
            fileBasePath.delete();
        e_2.r();
        e_2.e1(url);
        WeakHashMap<String, Object> options = new WeakHashMap<>();
        options.put("app_type", "NATIVE");

        // The downloaded body is handed to the shared handler with tag 7.
        apiService.downloadFileWithDynamicUrlSync(url).enqueue(new ApiResponseHandler(this, 7));

    }

    /**
     * Decides whether the current screen may stay open before the follow request is sent. Example:
     * a site whose privacy is "Private", where the user is not a member, e_2.f0() is false and the
     * user has no manager, owner or content-manager role, leaves hasAccess false, so the
     * access-request screen opens. Any exception in this block, including a cast failure when
     * context is not an Activity, is logged and skipped, and the follow request below is still
     * sent.
     */
    public void followSite(final Context context, WeakHashMap<String, Object> val, final boolean favorite, final Latest latest) {


        try {
            boolean hasAccess = false;
            // Members always have access. Otherwise a user with any manager, owner or
            // content-manager role, or with e_2.f0() true, has access. Anyone else has access only
            // if privacy is Public or unlisted, compared without regard to case.
            if (latest.isMember()) {
                hasAccess = true;
            } else {
                e_2.r();
                if (!e_2.f0() && (!latest.isManager() && !latest.isOwner() && !latest.isContentManager())) {
                    if (latest.getPrivacy().equalsIgnoreCase("Public") || latest.getPrivacy().equalsIgnoreCase("unlisted")) {
                        hasAccess = true;
                    } else if (latest.getPrivacy().equalsIgnoreCase("Private")) {
                    }
                } else {
                    hasAccess = true;
                }
            }
            if (!hasAccess) {
                // The current screen is matched by a substring of its class name rather than by
                // instanceof.
                if (context.getClass().getName().contains("SiteDetailBase_Activity")) {
                    ((SiteDetailBase_Activity) context).finish();
                }
                // Opens the site screen in request mode, passing category, site id, current
                // request state, featured flag and title.
                Intent openDetail = new Intent(context, SiteDetailBase_Activity.class)
                        .putExtra("contentType", "SiteRequest")
                        .putExtra("categoryId", latest.getCategory().getId())
                        .putExtra("categoryName", latest.getCategory().getName())
                        .putExtra("siteId", latest.getSiteId())
                        .putExtra("isAccessRequested", latest.isAccessRequested())
                        .putExtra("isFeatured", latest.isFeatured())
                        .putExtra("title", latest.getTitle());
                context.startActivity(openDetail);
                ((Activity) context).onBackPressed();
            } else if (latest.getPrivacy() != null && latest.getPrivacy().equalsIgnoreCase("unlisted")) {
                e_2.r();
                // Unlisted sites close the current detail screen unless the stored
                // isUnlistedManager preference is true.
                if (!BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isUnlistedManager", false)) {
                    if (context.getClass().getName().contains("SiteDetailBase_Activity")) {
                        ((SiteDetailBase_Activity) context).finish();
                    } else if (context.getClass().getName().contains("SearchDetailBase_Activity")) {
                        ((SearchDetailBase_Activity) context).finish();
                    } else if (context.getClass().getName().contains("DetailActivity_All")) {
                        ((DetailActivity_All) context).finish();
                    }

                }

            }
            boolean isRedirectionRequired = true;
            String baseUrl = app.config2.AppPreferences.getBaseUrl();
            // Redirection stays required for every site except an unlisted one where that
            // preference is false. In that case it follows isContentManager, so a
            // non-content-manager is sent back.
            if (latest.getPrivacy().equalsIgnoreCase("unlisted")) {
                e_2.r();
                if (!BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isUnlistedManager", false)) {
                    isRedirectionRequired = latest.isContentManager();
                }

            }
            if (!isRedirectionRequired) {
                ((Activity) context).onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
        if (latest.getPrivacy().equalsIgnoreCase("Unlisted")) {
            e_2.r();
            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isUnlistedManager", false);
        }


        // The bus event's flag is the inverse of favorite and is keyed by site id.
        TextToggle holder = new TextToggle();
        holder.flag = !favorite;
        holder.text = latest.getSiteId();
        ((PublishSubject) StopListenVisitor.getInstance().owner).onNext(holder);
        AnalyticsLogger.getInstance();
        String siteId = latest.getSiteId();
        Bundle bundle = new Bundle();
        Utils.putUserParams(bundle, "user_id", "site_id", siteId);
        // The same favorite flag picks "follow" or "unfollow" for the analytics event.
        bundle.putString("action_type", favorite ? "follow" : "unfollow");
        BaseApplication.instance.analytics.logEvent(v.M("event_follow_site"), bundle);
        // The caller's val map is sent unchanged as the follow or unfollow body.
        apiService.followUnFollowSites(latest.getSiteId(), val).enqueue(new ApiResponseHandler(this, 6));
    }

    /**
     * Publishes the like state before the request, so the UI changes before the server answers.
     * The callback receives the flag, id and type along with tag 6.
     */
    public void likeContent(final String id, final boolean isLikeORUnlike, final ContentType contentType, String url) {
        publishLikeUpdate(isLikeORUnlike, id, contentType);
        ActivityRequest activityRequest = new ActivityRequest();

        activityRequest.setId(id);
        // The type sent is contentType.getValue() in lower case.
        activityRequest.setType(contentType.getValue().toLowerCase());
        if (isLikeORUnlike) {
            activityRequest.setAction("like");
        } else
            activityRequest.setAction("unlike");
        AnalyticsLogger.getInstance();
        String contentTypeValue = contentType.getValue();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", e_2.h0());
        bundle.putString("content_type", AnalyticsLogger.getContentTypeName(contentTypeValue));
        // Analytics reports an unlike as "dislike", while the request itself says "unlike".
        bundle.putString("action_type", isLikeORUnlike ? "like" : "dislike");
        bundle.putString("content_id", id);
        BaseApplication.instance.analytics.logEvent(v.M("event_content_like"), bundle);
        apiService.getLikeUnlikeContent(url, activityRequest).enqueue(new ResponseCallback(this, isLikeORUnlike, id, contentType, 6));
    }

    /** Favourites or unfavourites a recently visited site; val carries the action (favorite or unfavorite). */
    public void toggleFavorite(WeakHashMap<String, String> val, final boolean isFavorite, final String id) {
        // Copied into a map with Object values because favoriteSite takes that map type.
        favoriteSite(new WeakHashMap<String, Object>(val), isFavorite, id);
    }

    /**
     * Publishes the new favourite state on the site bus and logs it, then sends val as the request
     * body. The two-slot status array goes only to the callback; nothing here reads it afterwards.
     */
    public void favoriteSite(WeakHashMap<String, Object> val, final boolean isFavorite, final String id) {


        final boolean[] status = new boolean[2];

        publishSiteUpdate(id, isFavorite);
        AnalyticsLogger.getInstance().logSiteFavorite(id, isFavorite);

        ResponseCallback favCallback = new ResponseCallback(this, id, status, isFavorite, 5);
        apiService.favoriteSites(id, val).enqueue(favCallback);
    }

    /**
     * The action is derived from isFavorite. From val, only "provider" is used, and only when it
     * is a non-empty string.
     */
    public void favoriteFile(WeakHashMap<String, Object> val, final boolean isFavorite, final String id, final ContentType contentType) {

        final boolean[] status = new boolean[2];
        publishContentUpdate(isFavorite, id, contentType);
        AnalyticsLogger.getInstance().logContentFavorite(contentType.getValue(), id, isFavorite);
        ActivityRequest activityRequest = new ActivityRequest();
        activityRequest.setId(id);
        if (isFavorite) {
            activityRequest.setAction("favorite");
        } else
            activityRequest.setAction("unfavorite");
        if (CommonUtils.isNonEmpty((String) val.get("provider")))
            activityRequest.setProvider((String) val.get("provider"));

        // Tag 1 tells the shared ConfigSnapshotCallback this is a file favourite; favoriteItem
        // uses tag 0.
        ConfigSnapshotCallback favCallback = new ConfigSnapshotCallback(this, status, isFavorite, id, contentType, 1);
        apiService.favoriteFile(activityRequest).enqueue(favCallback);

    }

    /**
     * Unlike favoriteFile, the action string comes from val's "action" entry rather than from
     * isFavorite.
     */
    public void favoriteItem(WeakHashMap<String, Object> val, final boolean isFavorite, final String id, final ContentType contentType) {

        final boolean[] status = new boolean[2];
        publishContentUpdate(isFavorite, id, contentType);
        AnalyticsLogger.getInstance().logContentFavorite(contentType.getValue(), id, isFavorite);
        ActivityRequest activityRequest = new ActivityRequest();
        activityRequest.setId(id);
        activityRequest.setAction((String) val.get("action"));
        // The type is the enum constant's name in lower case, so FILE becomes "file". likeContent
        // uses getValue() instead.
        activityRequest.setType(contentType.toString().toLowerCase());

        ConfigSnapshotCallback favCallback = new ConfigSnapshotCallback(this, status, isFavorite, id, contentType, 0);
        apiService.favoriteContent(activityRequest).enqueue(favCallback);

    }

    /**
     * Creates the SubjectHolder singleton lazily under a class lock, then emits the id and flag on
     * it.
     */
    public static void publishStatus(ContentActions contentActions, boolean isFavorite, String id) {
        TextToggleSecond holder = new TextToggleSecond();
        holder.flag = isFavorite;
        holder.text = id;
        if (SubjectHolder.instance == null) {
            synchronized (SubjectHolder.class) {
                if (SubjectHolder.instance == null) {
                    SubjectHolder.instance = new SubjectHolder();
                }
            }
        }
        ((PublishSubject) SubjectHolder.instance.subject).onNext(holder);
    }


    /**
     * Every site event is marked active, with the id as text and the follow state as flag.
     */
    public static void publishSiteUpdate(String id, boolean isFollowing) {
        TextBoolHolder SiteModel = new TextBoolHolder();
        SiteModel.active = true;
        SiteModel.text = id;
        SiteModel.flag = isFollowing;
        ((PublishSubject) SiteBus.getInstance().subject).onNext(SiteModel);
    }

    public static void publishLikeUpdate(Boolean isliked, String id, ContentType contentType) {
        TextToggleAlt toggle = new TextToggleAlt();
        toggle.text = id;
        toggle.flag = isliked;
        // Each of the five listed types has its own like bus; any other type emits nothing.
        switch (contentType) {
            case FILE:
                ((PublishSubject) FileToggleBus.getInstance().subject).onNext(toggle);
                break;
            case PAGE:
                ((PublishSubject) PageToggleBus.getInstance().subject).onNext(toggle);
                break;
            case BLOG:
                ((PublishSubject) BlogToggleBus.getInstance().subject).onNext(toggle);
                break;
            case EVENT:
                // The event bus is created here under its class lock if it does not exist yet,
                // instead of through a getInstance call.
                if (EventToggleBus.instance == null) {
                    synchronized (EventToggleBus.class) {
                        if (EventToggleBus.instance == null) {
                            EventToggleBus.instance = new EventToggleBus();
                        }
                    }
                }
                ((PublishSubject) EventToggleBus.instance.subject).onNext(toggle);
                break;
            case ALBUM:
                ((PublishSubject) AlbumToggleBus.getInstance().subject).onNext(toggle);
                break;
        }
    }

    /**
     * Same routing by type as publishLikeUpdate, but onto the favourite buses and with active set
     * to true; types outside the five cases emit nothing.
     */
    public static void publishContentUpdate(Boolean isUpdate, String contentId, ContentType contentType) {
        TextBoolHolder holder = new TextBoolHolder();
        holder.active = true;
        holder.text = contentId;
        holder.flag = isUpdate;
        switch (contentType) {
            case FILE:
                ((PublishSubject) FilesPublishSubjectHolder.getInstance().subject).onNext(holder);
                break;
            case PAGE:
                ((PublishSubject) PageBus.getInstance().subject).onNext(holder);
                break;
            case BLOG:
                ((PublishSubject) BlogBus.getInstance().subject).onNext(holder);
                break;
            case EVENT:
                ((PublishSubject) EventHolder.getInstance().subject).onNext(holder);
                break;
            case ALBUM:
                ((PublishSubject) AlbumBus.getInstance().subject).onNext(holder);
                break;
        }
    }

    /**
     * Builds {"status": extra, "email": id} and tracks it with the given event. If a put fails,
     * the error is logged and the partly built object is still tracked.
     */
    public static void sendStatusCallback(ContentActions contentActions, AnalyticsEvent handler, String id, String extra) {
        JSONObject string = new JSONObject();
        try {
            string.put("status", extra);
            string.put("email", id);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
        AnalyticsTracker.trackEvent(handler, string);
    }

    /**
     * Runs the refresh request on the calling thread and blocks until it answers. The client id
     * and secret come from e_2 with grant type refresh_token. The method ends with e_2.b() whether
     * the refresh succeeded, failed or hit a network error.
     */
    public String refreshAccessToken() {
        Call<TokenResponse> call;
        ActivityRequest jsonObject = new ActivityRequest();
        e_2.r();
        jsonObject.setClient_id(e_2.j());
        e_2.r();
        jsonObject.setClient_secret(e_2.T());
        jsonObject.setGrant_type("refresh_token");
        call = apiService.getRefreshToken(jsonObject);
        try {

            // Executing the CALL synchronously
            Response<TokenResponse> response = call.execute();
            // All four checks must pass. A 201 response passes isSuccessful() but fails the code
            // == 200 test, so it takes the failure branch.
            if (response != null && response.isSuccessful() && response.errorBody() == null && response.raw().code() == 200) {
                // Token renewed
                TokenResponse token = response.body();
                ErrorLogger.logInfo("Logout", "in syncserveroperations token renewed ");
                e_2.r();
                String tokenHere = token.getAccessToken();
                // An empty token leaves the stored token unchanged, though the endpoint is still
                // fetched again.
                if (CommonUtils.isNonEmpty(tokenHere)) {
                    AppGlobals.accessToken = tokenHere;
                    // The token is also saved under "AccessToken" only when e_2.P() is true;
                    // otherwise it lives only in AppGlobals.
                    if (e_2.P()) {
                        app.zeus.db.AnalyticsTracker.getInstance().putString("AccessToken", tokenHere);
                    }
                }
                // After a renewal the live-update endpoint is requested again.
                fetchWsEndpoint();
            } else {
                // Token could not be renewed
                ErrorLogger.logInfo("Logout", "in syncserveroperations token response code=400 ");
                // A failed refresh is logged as a logout in analytics before g_2.e(false) runs.
                AnalyticsLogger.getInstance().logLogout();
                com.google.firebase.crashlytics.internal.common.g_2.e(false);
            }
        } catch (IOException e) {
            // Network Error
            e.printStackTrace();
        }
        e_2.r();
        // Reached on every path, since an IOException is only printed.
        return e_2.b();
    }
}
