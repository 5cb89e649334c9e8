/*
 * Sends the app's requests to its back end and passes local state changes to in-process event
 * buses. A single shared instance gets its REST services injected when it is built. Most action
 * methods first publish an optimistic event on a PublishSubject so screens update at once. They
 * then log analytics, build a parameter map or JSON string, and enqueue an asynchronous Retrofit
 * call whose reply goes to a callback class chosen by an integer. Token refresh is the only
 * blocking request. Organisation settings from the server are copied into preferences and flags,
 * and they can start further config, people or splash-image fetches.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;


import app.feed3.AppComponentBuilder;

import app.site.model.SiteDetails2;

import app.ui.AppUtils;
import app.ui.ShareUrls;

import com.google.gson.Gson;
import com.oblalin.aurora.commons.model.EnterpriseSearch;
import com.oblalin.aurora.commons.model.auth.AuthorizationResponse;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestExternalApiService;
import com.oblalin.aurora.sfcore.network.RestAPIInterface;

import feed.event.CampaignUpdateEvent;
import feed.event.FavouriteEvent;
import feed.event.LikeUnlikeEvent;
import feed.event.SiteUpdate;

import events.GenericEvent;

import app.config2.AppPreferences;

import g00.Logger;

import app.controllers.WebViewFactoryAdapter;

import app.bootstrap.DialogHelper;

import app.logging.EventMapper;
import app.logging.LogFileLoader;
import app.logging.MemoryWarningListener;
import app.logging.SecondarySource;
import app.logging.SessionFileReader;
import app.logging.SessionStateListener;

import analytics2.AnalyticsLogger;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import jb.SiteUpdateBus;

import kb.AlbumLikeBus;
import kb.BlogLikeBus;
import kb.EventLikeBus;
import kb.FileLikeBus;
import kb.PageLikeBus;

import kotlinx.coroutines.a0_2;

import app.prefs.PrefsHolder;

import app.tasks.Utils;

import session.SessionStore;

import okio.v;

import org.json.JSONObject;

import campaignbus.CampaignBus;

import app.context.BaseApplication;

import analytics.events.AnalyticsEvent;
import analytics.events.AnalyticsTracker;

import retrofit2.Call;
import retrofit2.Response;

import app.awards.UiUtils;

import app.content.ContentType;

import sg.OrganisationInfo;

import components.AppComponents;

import app.util4.SessionUtils;

import app.api.FavoriteResponseCallback;

import database.DatabaseManager;

public final class SyncServerOperations {

    /**
     * Created eagerly when the class loads and public, so getInstance only builds a new one if
     * some caller has set this field back to null.
     */
    public static SyncServerOperations instance = new SyncServerOperations();
    /**
     * The four service fields stay null until the constructor's inject call fills them, so no
     * request method works on an instance built any other way.
     */
    public IRestApiService restApiService;
    public IRestExternalApiService restExternalApiService;
    public RestAPIInterface restApi;
    public RestAPIInterface restApiSecondary;

    /** The type-1 service, as the home screen's poll reaches it. */
    public RestAPIInterface getApiService() {
        return restApi;
    }

    public boolean loading = false;
    public static boolean syncInProgress;
    /** Set while the home screen's polling of the back end is scheduled. */
    public static boolean isPolling;
    public static int retryCount;

    /**
     * Builds the dependency component with a fresh Retrofit module and injects this object, which
     * assigns the REST service fields that every request method below dereferences.
     */
    public SyncServerOperations() {
        AppComponentBuilder builder = AppComponents.builder();
        builder.retrofitModule = new retrofit2.a_2();
        builder.build().inject(this);
    }

    /**
     * Wraps status and email in a JSON object and hands it to the analytics tracker with the given
     * event; the operations argument is not read. If a put throws, the exception is logged and the
     * event is still tracked with whatever keys were already added.
     */
    public static void sendStatusEmail(SyncServerOperations operations, AnalyticsEvent event, String email, String status) {
        JSONObject bundle = new JSONObject();
        try {
            bundle.put("status", status);
            bundle.put("email", email);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        AnalyticsTracker.trackEvent(event, bundle);
    }

    /**
     * Double-checked creation under the class lock, so two threads that both see null build only
     * one replacement instance.
     */
    public static SyncServerOperations getInstance() {
        if (instance == null) {
            synchronized (SyncServerOperations.class) {
                if (instance == null) {
                    instance = new SyncServerOperations();
                }
            }
        }
        return instance;
    }

    /**
     * Marks the database manager as fetching before the request leaves, and the callback in mode 4
     * receives the result. Paging is passed as a JSON string: offset 2000 sends
     * {"offset":2000,"size":2000}, which asks for the second block of 2000 people.
     */
    public static void fetchPeople(SyncServerOperations syncServerOperations, int offsetvalue) {
        DatabaseManager.getInstance().isFetching = true;
        String endpointsAndQueryParams = "{\"offset\":" + offsetvalue + ",\"size\":2000}";
        syncServerOperations.restApi.getAllPeople(endpointsAndQueryParams).enqueue(new BottomSheetBaseListener(syncServerOperations, 4));
    }

    /**
     * Decides whether the user may still see the site after a follow change, closes or redirects
     * screens to match, and then always publishes the update, logs analytics and sends the follow
     * request. The context must be an Activity for the back-press casts to succeed.
     */
    public void followSite(Context context, WeakHashMap followparam, final boolean isFollowing, SiteDetails2 site) {

        try {
            // A site counts as visible if the user owns, manages or is a member of it, is a system
            // admin, if membership is mandatory, or if access is Public or unlisted; a null access
            // string throws here and lands in the catch below.
            boolean visible = site.getIsOwner() || AppPreferences.getInstance().isSystemAdmin() || site.getIsManager()
                    || site.getIsMandatory() || site.getIsMember() || site.getAccess().equalsIgnoreCase("Public") || site.getAccess().equalsIgnoreCase("unlisted");
            if (!visible && site.getAccess().equalsIgnoreCase("Private")) {
                site.getIsAccessRequested();
            }
            // For a site the user can no longer see, any open site detail screen is closed and a
            // site-request screen opens with the category, id, request state, featured flag and
            // title as extras. The current activity then backs out.
            if (!visible) {
                // The class-name check guards the cast, so a context of another type is not
                // finished here and does not throw ClassCastException.
                if (context.getClass().getName().contains("SiteDetailBase_Activity")) {
                    ((SiteDetailBase_Activity) context).finish();
                }
                Intent i = new Intent(context, SiteDetailBase_Activity.class);
                i.putExtra("contentType", "SiteRequest");
                i.putExtra("categoryId", site.getCategory().getId());
                i.putExtra("categoryName", site.getCategory().getName());
                i.putExtra("siteId", site.getSiteId());
                i.putExtra("isAccessRequested", site.getIsAccessRequested());
                i.putExtra("isFeatured", site.getIsFeatured());
                i.putExtra("title", site.getName());
                context.startActivity(i);
                ((Activity) context).onBackPressed();
            } else if (site.getAccess() != null && site.getAccess().equalsIgnoreCase("unlisted")) {
                AppPreferences.getInstance();
                // Users who do not manage unlisted sites leave the detail screen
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
            // Recomputed from scratch: only an unlisted site seen by a non-manager can become
            // hidden here, and then only when the user is not a member, which backs out of the
            // current screen.
            visible = true;
            if (site.getAccess().equalsIgnoreCase("unlisted")) {
                AppPreferences.getInstance();
                if (!BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isUnlistedManager", false)) {
                    visible = site.getIsMember();
                }
            }
            if (!visible) {
                ((Activity) context).onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        if ("Unlisted".equalsIgnoreCase(site.getAccess())) {
            AppPreferences.getInstance();
            if (!BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isUnlistedManager", false)) {
                site.getIsMember();
            }
        }
        // refresh is the inverse of isFollowing, so a follow action publishes refresh false and an
        // unfollow publishes refresh true for subscribers of the site update bus.
        SiteUpdate siteUpdate = new SiteUpdate();
        siteUpdate.refresh = !isFollowing;
        siteUpdate.siteId = site.getSiteId();
        ((PublishSubject) SiteUpdateBus.getInstance().subject).onNext(siteUpdate);
        AnalyticsLogger.getInstance();
        String siteId = site.getSiteId();
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle, "user_id", "site_id", siteId);
        // The analytics action_type is chosen by the same flag that drives refresh above.
        bundle.putString("action_type", isFollowing ? "follow" : "unfollow");
        BaseApplication.instance.analytics.logEvent(v.M("event_follow_site"), bundle);
        // The request map is sent as given by the caller, and the reply goes to the mode 2
        // listener.
        restApi.followUnFollow(followparam).enqueue(new BottomSheetBaseListener(this, 2));
    }

    /**
     * Publishes the new favourite state and logs it before the server answers. The two-slot status
     * array and the requested state go to the callback in mode 1 along with the site id.
     */
    public void updateSiteFavorite(WeakHashMap favoriteparam, final boolean isFavorite, final String siteId) {
        final boolean[] successStatus = new boolean[2];
        SyncServerOperations.publishSiteFavorite(siteId, isFavorite);
        AnalyticsLogger.getInstance().logSiteFavorite(siteId, isFavorite);
        restApi.updateFavrioute(favoriteparam).enqueue(new ResponseCallback(this, siteId, successStatus, isFavorite, 1));
    }

    /**
     * Marks the event as coming from site metadata and puts the site id in itemId, unlike the
     * content variant, which fills contentId.
     */
    public static void publishSiteFavorite(final String siteId, final boolean isFavorite) {
        FavouriteEvent favouriteEvent = new FavouriteEvent();
        favouriteEvent.fromSiteMetaData = true;
        favouriteEvent.itemId = siteId;
        favouriteEvent.isFavourite = isFavorite;
        ((PublishSubject) SecondarySource.getInstance().getSubject()).onNext(favouriteEvent);
    }

    /** Brings the app's data up to date when the server asks for a sync: config changes, then alerts. */
    public void sync() {
        // Both calls are enqueued, not awaited, so the config and alert replies may arrive in
        // either order.
        pollAppConfig(BaseApplication.instance);
        fetchAlertData();
    }

    public void fetchAlertData() {
        restApi.alertData().enqueue(new BottomSheetBaseListener(this, 0));
    }

    public void fetchOrganisationInfo(Context context) {
        // The same callback class serves the app-config poll in mode 0 and the organisation info
        // request in mode 1.
        restApi.getOrganisationInfo().enqueue(new ConfigCallback(this, context, 1));
    }

    /**
     * Publishes a successful campaign update before the request is sent, so listeners change the
     * campaign at once whatever the server later answers.
     */
    public void updateCampaignStatus(String campaignId, boolean isActive) {
        CampaignUpdateEvent campaignUpdateEvent = new CampaignUpdateEvent();
        campaignUpdateEvent.success = true;
        campaignUpdateEvent.failure = false;
        campaignUpdateEvent.campaignId = campaignId;
        ((PublishSubject) CampaignBus.getInstance().subject).onNext(campaignUpdateEvent);

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("campaignId", campaignId);
        // An active campaign is switched off through setActive with isActive false; an inactive
        // one is deleted. For example, campaignId "c1" with isActive false sends campaignId c1 and
        // action delete only.
        if (isActive) {
            params.put("action", "setActive");
            params.put("isActive", false);
        } else {
            params.put("action", "delete");
        }
        restApi.delete_expireCampaign(params).enqueue(new FeedbackObserverFunction(0, this, campaignId, isActive));
    }

    /**
     * Blocks the calling thread on the token endpoint, so it must not run on the main thread. It
     * always returns the access token read from preferences afterwards, which is the previously
     * stored token whenever the refresh fails or is rejected.
     */
    public String refreshAccessToken(String refreshToken) {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("grant_type", "refresh_token");
        params.put("client_id", AppPreferences.getInstance().getClientId());
        params.put("client_secret", AppPreferences.getInstance().getCsec());
        // Turns each URL-encoded "%3D" in the stored refresh token back into "=" before sending
        // it.
        params.put("refresh_token", refreshToken.replaceAll("%3D", "="));
        // The OAuth token path is appended directly to the stored instance URL, so that URL needs
        // to end with a slash for the address to be well formed.
        String oauthUrl = AppPreferences.getInstance().getOrgSfInstanceUrl() + "services/oauth2/token";

        Call<AuthorizationResponse> tokenCall = restApi.getRefreshToken(oauthUrl, params);
        try {
            Response<AuthorizationResponse> response = tokenCall.execute();
            // A 400 reply is taken as a rejected refresh token: logout is logged and the session
            // is cleared, and the success branch below is skipped because a 400 is not successful.
            if (response.raw().code() == 400) {
                Logger.log("Logout", "in syncserveroperations token response code=400 ");
                AnalyticsLogger.getInstance().logLogout();
                SessionUtils.clearSessionIfExpired(false);
            }
            if (response.isSuccessful()) {
                if (response.errorBody() == null) {
                    AuthorizationResponse authorizationResponse = response.body();

                    Logger.log("Logout", "in syncserveroperations token renewed ");

                    // A token issued for a different instance URL than the stored one is not
                    // saved; the session is cleared instead.
                    if (!authorizationResponse.getInstanceUrl()
                            .equalsIgnoreCase(AppPreferences.getInstanceUrl())) {
                        SessionUtils.clearSessionIfExpired(false);
                    } else {
                        AppPreferences.getInstance();
                        String accessToken = authorizationResponse.getAccessToken();
                        // An empty token is ignored, but the instance URL is still written back
                        // below.
                        if (AppUtils.isNonEmpty(accessToken)) {
                            // The new token goes into the in-memory session store, and into the
                            // database only when the database is available.
                            SessionStore.accessToken = accessToken;
                            if (AppPreferences.isDbAvailable()) {
                                DatabaseManager.getInstance().putString("AccessToken", accessToken);
                            }
                        }
                        AppPreferences.getInstance().setInstanceUrl(authorizationResponse.getInstanceUrl());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return AppPreferences.getInstance().getAccessToken();
    }

    public void pollAppConfig(BaseApplication application) {
        WeakHashMap<String, String> postParam = new WeakHashMap<>();
        // The last app-config poll timestamp is sent only when one is stored and non-empty;
        // otherwise the map goes out empty.
        if (AppPreferences.getInstance().getPollTimestampAppConfig() != null && !AppPreferences.getInstance().getPollTimestampAppConfig().equals("")) {
            postParam.put("appConfigPollTimeStamp", AppPreferences.getInstance().getPollTimestampAppConfig());
        }
        restApi.getAppConfigChange(postParam).enqueue(new ConfigCallback(this, application, 0));
    }

    /**
     * Unlike fetchPeople, this always sends a peoplePollTimeStamp, using a fixed fallback value
     * when none is stored. The pagination key goes both into the offset string and to the callback
     * so it can request the next page.
     */
    public void pollPeopleUpdates(int paginationKey) {
        String endpointsAndQueryParams = "{\"offset\":" + paginationKey + ",\"size\":2000}";
        WeakHashMap<String, String> postParam = new WeakHashMap<>();
        if (AppPreferences.getInstance().getPollTimestampPeople() != null && !AppPreferences.getInstance().getPollTimestampPeople().equals("")) {
            postParam.put("peoplePollTimeStamp", AppPreferences.getInstance().getPollTimestampPeople());
        } else {
            postParam.put("peoplePollTimeStamp", "1527672666149");
        }
        restApi.getUpdatedPeople(postParam, endpointsAndQueryParams).enqueue(new ContentTabViewModel(this, paginationKey));
    }

    /**
     * Routes a favourite change to the bus of its content type. Types other than event, blog,
     * file, album and page publish nothing.
     */
    public static void publishFavoriteState(final Boolean appendPrepend, final String contentId, ContentType contentType) {
        FavouriteEvent favouriteEvent = new FavouriteEvent();
        favouriteEvent.fromSiteMetaData = true;
        favouriteEvent.contentId = contentId;
        favouriteEvent.isFavourite = appendPrepend;

        switch (contentType) {
            case EVENT:
                ((PublishSubject) MemoryWarningListener.getInstance().target).onNext(favouriteEvent);
                break;
            case BLOG:
                ((PublishSubject) LogFileLoader.getInstance().target).onNext(favouriteEvent);
                break;
            case FILE:
                ((PublishSubject) SessionStateListener.getInstance().target).onNext(favouriteEvent);
                break;
            case ALBUM:
                ((PublishSubject) EventMapper.getInstance().target).onNext(favouriteEvent);
                break;
            case PAGE:
                ((PublishSubject) SessionFileReader.getInstance().target).onNext(favouriteEvent);
                break;
        }
    }

    /**
     * Publishes and logs the new favourite state before the request, and the mode 2 callback gets
     * the status array, requested state, id and content type to act on the reply.
     */
    public void updateFavorite(WeakHashMap favoriteparam, final boolean isChecked, final String contentId, final ContentType contentType) {
        final boolean[] successStatus = new boolean[2];
        publishFavoriteState(isChecked, contentId, contentType);
        AnalyticsLogger.getInstance().logContentFavorite(contentType.getContentType(), contentId, isChecked);
        restApi.updateFavrioute(favoriteparam).enqueue(new FavoriteResponseCallback(this, successStatus, isChecked, contentId, contentType, 2));
    }

    /**
     * Publishes the like state before the request so the UI changes immediately; the server call
     * carries recordId, likeType content and like or unlike.
     */
    public void likeContent(ContentType contentType, final String contentId, final boolean isLikeAction) {
        publishLikeState(isLikeAction, contentId, contentType);
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("recordId", contentId);
        params.put("likeType", "content");
        if (isLikeAction) {
            params.put("action", "like");
        } else {
            params.put("action", "unlike");
        }
        AnalyticsLogger.getInstance();
        String contentTypeName = contentType.getContentType();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", a0_2.d0());
        bundle.putString("content_type", AnalyticsLogger.getContentTypeName(contentTypeName));
        // Analytics records an unlike as "dislike", while the request below sends "unlike".
        bundle.putString("action_type", isLikeAction ? "like" : "dislike");
        bundle.putString("content_id", contentId);
        BaseApplication.instance.analytics.logEvent(v.M("event_content_like"), bundle);
        restApi.getLikeUnlikeContent(params).enqueue(new ResponseCallback(this, isLikeAction, contentId, contentType, 2));
    }

    /**
     * Each content type has its own like bus, and other types publish nothing. The event bus is
     * created inline with the same double-checked locking as getInstance, so the first event like
     * builds it once even under concurrent calls.
     */
    public static void publishLikeState(final Boolean appendPrepend, final String contentId, ContentType contentType) {
        LikeUnlikeEvent likeUnlikeEvent = new LikeUnlikeEvent();
        likeUnlikeEvent.contentId = contentId;
        likeUnlikeEvent.isLiked = appendPrepend;
        switch (contentType) {
            case EVENT:
                if (EventLikeBus.instance == null) {
                    synchronized (EventLikeBus.class) {
                        if (EventLikeBus.instance == null) {
                            EventLikeBus.instance = new EventLikeBus(0);
                        }
                    }
                }
                ((PublishSubject) EventLikeBus.instance.subject).onNext(likeUnlikeEvent);
                break;
            case BLOG:
                ((PublishSubject) BlogLikeBus.getInstance().subject).onNext(likeUnlikeEvent);
                break;
            case FILE:
                ((PublishSubject) FileLikeBus.getInstance().subject).onNext(likeUnlikeEvent);
                break;
            case ALBUM:
                ((PublishSubject) AlbumLikeBus.getInstance().subject).onNext(likeUnlikeEvent);
                break;
            case PAGE:
                ((PublishSubject) PageLikeBus.getInstance().subject).onNext(likeUnlikeEvent);
                break;
        }
    }

    /**
     * On logout a badge count of 3 is posted first. The stored refresh token is then sent for
     * invalidation and the reply goes to the mode 6 listener.
     */
    public void invalidateToken(boolean onLogout) {
        if (onLogout) {
            AppUtils.postBadgeCount(3);
        }
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("token", AppPreferences.getRefreshToken());
        restApi.invalidateAccessToken(ShareUrls.renditionDownloadAction, params).enqueue(new BottomSheetBaseListener(this, 6));
    }

    /**
     * The domain argument is sent under the email key with app_type NATIVE. The original domain is
     * passed to the request and, with the custom-domain flag, to the mode 0 callback.
     */
    public void verifyLoginDomain(String domain, final String originalDomain, final boolean isCustomDomain) {
        WeakHashMap<String, String> params = Utils.createWeakMapOfPairs("email", domain, "app_type", "NATIVE");

        String apiUrl = "https://api.workplace.example/mobile/verify-domain";
        restApi.verifyLoginDomain(apiUrl, params, originalDomain).enqueue(new ResponseCallback(this, originalDomain, domain, isCustomDomain, 0));
    }

    public void sendDeviceToken(Context context, boolean dontChangeObject) {
        // Token and fcmId are sent as empty strings.
        WeakHashMap<String, String> params = Utils.createWeakMapOfPairs("token", "", "fcmId", "");
        // A non-empty stored timezone name selects the "cleartoken" object; with none stored,
        // "tokenupdate" is sent.
        final String object = AppUtils.isNonEmpty(AppPreferences.getUserTimezoneName())
                ? "cleartoken"
                : "tokenupdate";
        params.put("object", object);
        params.put("bundleId", BaseApplication.instance.getPackageName());
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        params.put("appVersion", version);
        restApi.sendGCMToken(params).enqueue(new androidx.core.text.a_2(0, this, dontChangeObject));
    }

    /**
     * A non-empty list takes precedence, and the single search is read only when the list is null
     * or empty. Only enabled entries are stored, rebuilt from url, provider and flag. The feature
     * is on if any entry is enabled. For a list of A enabled, B disabled and C with a null flag,
     * the stored list is [A], the flags are [true, false] and search is turned on.
     */
    public static void saveEnterpriseSearches(EnterpriseSearch enterpriseSearch, List<EnterpriseSearch> enterpriseSearches) {
        List<Boolean> enterpriseSearchesEnabled = new ArrayList<>();
        List<EnterpriseSearch> enterpriseSearchesCompressed = new ArrayList<>();
        if (enterpriseSearches != null && !enterpriseSearches.isEmpty()) {
            for (EnterpriseSearch item : enterpriseSearches) {
                if (Boolean.TRUE.equals(item.isEnabled())) {
                    enterpriseSearchesCompressed.add(new EnterpriseSearch(item.getUrl(), item.getProvider(), item.isEnabled()));
                }
                if (item.isEnabled() != null)
                    enterpriseSearchesEnabled.add(item.isEnabled());
            }
        } else if (enterpriseSearch != null) {
            if (Boolean.TRUE.equals(enterpriseSearch.isEnabled())) {
                // This early write is later overwritten by the same value from the flag check
                // below.
                PrefsHolder.setEnterpriseSearchEnabled(enterpriseSearch.isEnabled());
                enterpriseSearchesCompressed.add(new EnterpriseSearch(enterpriseSearch.getUrl(), enterpriseSearch.getProvider(), enterpriseSearch.isEnabled()));
            }
            if (enterpriseSearch.isEnabled() != null)
                enterpriseSearchesEnabled.add(enterpriseSearch.isEnabled());
        }
        // Empty or null input leaves no flags, so search is turned off and an empty JSON array is
        // stored.
        if (enterpriseSearchesEnabled.contains(Boolean.TRUE)) {
            PrefsHolder.setEnterpriseSearchEnabled(true);
        } else {
            PrefsHolder.setEnterpriseSearchEnabled(false);
        }
        a0_2.m0(new Gson().toJson(enterpriseSearchesCompressed));
    }

    /**
     * Deletes any cached splash.png before saving the new URL, so the old image is gone even if
     * the download fails. The mode 3 listener handles the downloaded file.
     */
    public void downloadSplashImage(String url) {
        File splashFile = new File(BaseApplication.instance.getCacheDir(), "splash.png");
        if (splashFile.exists()) {
            splashFile.delete();
        }

        AppPreferences.getInstance().setSplashImgUrl(url);
        restExternalApiService.downloadFileWithDynamicUrlSync(url).enqueue(new BottomSheetBaseListener(this, 3));
    }

    public void applyOrganisationSettings(OrganisationInfo response) {
        // Add-on flags change only when the add-on list is non-empty. A null or empty list leaves
        // the earlier listener, tile, Q&A, moderation and recognition settings as they were.
        if (response.getAddOns() != null && response.getAddOns().size() > 0) {
            PrefsHolder.setListenerSuiteEnabled(response.getAddOns().contains("listener_suite"));
            AppPreferences.getInstance().setMobileTileEnabled(response.getAddOns().contains("mobile_tiles"));
            AppPreferences.getInstance().setQnAEnabled(response.isQuestionAnswerEnabled());
            AppPreferences preferences = Utils.saveBooleanPreferenceAndGet(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isContentModerationEnabled", response.getAddOns().contains("content_moderation"));
            preferences.setRecognitionEnabled(response.getAddOns().contains("recognition"));
        }

        // A blank provider leaves the search settings untouched. The base URL is stored only when
        // the provider matches the one checked here, so otherwise the previous URL stays.
        if (UiUtils.isNotBlank(response.getGlobalSearchProvider())) {
            final boolean isVoveoSearchEnabled = response.getGlobalSearchProvider().equalsIgnoreCase("Garlanix");
            AppPreferences.getInstance().setVoveoSearchEnabled(isVoveoSearchEnabled);
            if (isVoveoSearchEnabled) {
                AppPreferences.getInstance().setGlobalSearchBaseUrl(response.getGlobalSearchBaseUrl());
            }
        }

        AppPreferences.getInstance().setAppManager(response.isAppManager());
        AppPreferences.getInstance().setSysAdmin(response.isSysAdmin());
        AppPreferences.getInstance().setUnlistedManager(response.isUnlistedManager());
        AppPreferences.getInstance().setNotificationCount(response.getNotificationCount());

        if (AppUtils.isNonEmpty(response.getConfluenceCustomKBName())) {
            AppPreferences.getInstance();
            // The name is stored in the session store, and also in the database only when the
            // database is available.
            String confluenceCustomKbName = SessionStore.confluenceCustomKbName = response.getConfluenceCustomKBName();
            if (AppPreferences.isDbAvailable()) {
                DatabaseManager.getInstance().putString("confluenceCustomKBName", confluenceCustomKbName);
            }
        }

        // These four flags are nullable, so a missing value keeps the adapter's current setting
        // instead of turning it off.
        if (response.isFeedbackEnabled() != null) {
            WebViewFactoryAdapter.getInstance().setFeedbackEnabled(response.isFeedbackEnabled());
        }
        if (response.getNativeVideoEnabled() != null) {
            WebViewFactoryAdapter.getInstance().setNativeVideoEnabled(response.getNativeVideoEnabled());
        }
        if (response.getLaunchpadEnabled() != null) {
            WebViewFactoryAdapter.getInstance().setLaunchpadEnabled(response.getLaunchpadEnabled());
        }
        if (response.isEmailProductResearch() != null) {
            WebViewFactoryAdapter.getInstance().setEmailProductResearch(response.isEmailProductResearch());
        }
        WebViewFactoryAdapter.getInstance().setConnectedBoxAccount(response.getHasConnectedBoxAccount());
        WebViewFactoryAdapter.getInstance().setConnectedDropBoxAccount(response.getHasConnectedDropboxAccount());
        WebViewFactoryAdapter.getInstance().setConnectedGoogleDriveAccount(response.getHasConnectedGoogleDriveAccount());
        // A non-null value turns the flag on the next line on; a missing one sets both flags
        // false.
        if (response.getHasConnectedConfluenceAccount() != null) {
            WebViewFactoryAdapter.getInstance().setConnectedOneDriveAccount(response.getHasConnectedConfluenceAccount());
            WebViewFactoryAdapter.getInstance().setFuji(true);
        } else {
            WebViewFactoryAdapter.getInstance().setConnectedOneDriveAccount(false);
            WebViewFactoryAdapter.getInstance().setFuji(false);
        }
        AppPreferences.getInstance();
        boolean sharePointFullSearchEnabled = response.isSharePointFullSearchEnabled();
        SharedPreferences.Editor editor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit();
        editor.putBoolean("sharePointFullSearchEnabled", sharePointFullSearchEnabled);
        editor.apply();
        WebViewFactoryAdapter.getInstance().setConnectedSharePointAccount(response.getHasConnectedSharePointAccount());
        WebViewFactoryAdapter.getInstance().setOneDriveConnectedFlag(response.getHasConnectedOneDriveAccount());
        AppPreferences.getInstance().setLinkedinConnected(response.isHasConnectedLinkedInAccount());
        AppPreferences.getInstance().setConnectedTwitterAccount(response.isHasConnectedTwitterAccount());
        AppPreferences.getInstance().setFacebookAppId(response.getSocialCampaignsFacebookAppId());
        WebViewFactoryAdapter.getInstance().setCrmEnabled(response.isCRMEnabled());
        WebViewFactoryAdapter.getInstance().setFileUploadAllowed(response.getAllowFileUpload());
        AppPreferences.getInstance().setMaintenanceModeEnabled(response.isMaintenanceModeEnabled());
        AppPreferences.getInstance().setSegmentationInProgress(response.isSegmentationInProgress());
        AppPreferences.getInstance().setSegmentEnabled(response.isSegmentsEnabled());

        if (AppUtils.isNonEmpty(response.getUserTimezoneIso())) {
            AppPreferences.getInstance().setUserTimezoneIso(response.getUserTimezoneIso());
        }
        if (AppUtils.isNonEmpty(response.getUserTimeZoneName())) {
            AppPreferences.getInstance().setUserTimezoneName(response.getUserTimeZoneName());
        }
        if (response.getUserTimeZone() != null) {
            AppPreferences.getInstance().setCurrentUserTimeZone(response.getUserTimeZone());
        }

        // A missing or empty segment id is stored as an empty string, which clears any earlier
        // segment.
        if (response.getSegmentID() != null && !response.getSegmentID().isEmpty()) {
            AppPreferences.getInstance().setSegmentId(response.getSegmentID());
        } else {
            AppPreferences.getInstance().setSegmentId("");
        }

        // When the config has changed, a new poll is started; otherwise the cached splash image is
        // restored if a URL is stored but the file is gone.
        if (response.getHasAppConfigUpdated()) {
            pollAppConfig(BaseApplication.instance);
        } else {
            // Download the splash image again if it is configured but missing from the cache
            File splashFile = new File(BaseApplication.instance.getCacheDir(), "splash.png");
            if (AppUtils.isNonEmpty(AppPreferences.getInstance().getSplashImgUrl()) && !splashFile.exists()) {
                downloadSplashImage(AppPreferences.getInstance().getSplashImgUrl());
            }
        }
        // The flag is saved before people polling restarts from offset 0.
        if (response.getHasPeopleUpdated()) {
            AppPreferences.getInstance();
            Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "hasPeopleUpdated", response.getHasPeopleUpdated());
            pollPeopleUpdates(0);
        }

        if (response.getUserTimeZone() != null) {
            AppPreferences.getInstance().setCurrentUserTimeZone(response.getUserTimeZone());
        }
        boolean aiseraIntegrationEnabled = response.isAiseraIntegrationEnabled();
        SharedPreferences.Editor aiseraEditor = PrefsHolder.getPrefs().edit();
        aiseraEditor.putBoolean("isAiseraIntegrationEnabled", aiseraIntegrationEnabled);
        aiseraEditor.apply();
        // Posts a generic event once all settings are written, so listeners read the updated
        // values.
        DialogHelper.getInstance().post(new GenericEvent());
    }


}
