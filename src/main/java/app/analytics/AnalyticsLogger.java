/*
 * Sends app usage to Firebase Analytics through the firebaseAnalytics object held by
 * BaseApplication.instance, which must be set before any method here runs. Each static log method
 * fills a new Bundle and logs one event, passing the event name through v.M first. logScreen and
 * trackEvent hand their names to Firebase unchanged. setUserProperties writes the user id and
 * profile properties on that same object, and clearUserProperties blanks most of them.
 * toContentType and toFeedSource turn app types and ContentSource values into fixed parameter
 * strings, giving an empty string for anything they do not match. The shared instance holds the
 * current screen name.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import globals.AppGlobals;
import app.context.BaseApplication;
import app.ui.AppUtils;
import app.devicetoken.ContentSource;
import app.zeus.db.AnalyticsTracker;
import app.tasks.Utils;

import com.google.gson.internal.e_2;

import java.util.concurrent.TimeUnit;

import okio.v;

@SuppressWarnings({"ResultOfMethodCallIgnored", "SpellCheckingInspection"})
public final class AnalyticsLogger {
    // Created when the class loads, so getInstance builds a new one only if this public field has
    // been set back to null.
    public static AnalyticsLogger instance = new AnalyticsLogger();
    public String defaultEventName = "event_file_like";

    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            synchronized (AnalyticsLogger.class) {
                if (instance == null) {
                    instance = new AnalyticsLogger();
                }
            }
        }
        return instance;
    }

    public static void setUserProperties() {
        // The user id joins e_2.E() and e_2.I() with an underscore: values "A" and "B" give "A_B".
        BaseApplication.instance.firebaseAnalytics.setUserId(String.format("%s_%s", e_2.E(),
                e_2.I()));

        // Project is the same fixed value for every user.
        BaseApplication.instance.firebaseAnalytics.setUserProperty("Project", "aws");
        BaseApplication.instance.firebaseAnalytics.setUserProperty("OrgId", e_2.E());
        // OrgName falls back in order: AppGlobals.orgName when AppUtils.isNonEmpty accepts it,
        // else the "orgName" value from AnalyticsTracker when e_2.P() is true, else an empty
        // string.
        BaseApplication.instance.firebaseAnalytics.setUserProperty("OrgName",
                        AppUtils.isNonEmpty(AppGlobals.orgName) ? AppGlobals.orgName :
                                (e_2.P() ? AnalyticsTracker.getInstance().getString("orgName") : ""));
        e_2.r();
        BaseApplication.instance.firebaseAnalytics.setUserProperty("Department", e_2.C());
        e_2.r();
        BaseApplication.instance.firebaseAnalytics.setUserProperty("Segment", e_2.L());
        e_2.r();
        BaseApplication.instance.firebaseAnalytics.setUserProperty("Uid", e_2.I());
        e_2.r();
        BaseApplication.instance.firebaseAnalytics.setUserProperty("Location", e_2.H());
        e_2.r();
        BaseApplication.instance.firebaseAnalytics.setUserProperty("Location", e_2.H());
        // Whole seconds at the moment of the call, truncated rather than rounded: 90,999 ms since
        // the epoch becomes "90".
        BaseApplication.instance.firebaseAnalytics.setUserProperty("TimeStamp", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
        // Device_type is "tab" when AppUtils.isTablet() is true and "phone" otherwise.
        BaseApplication.instance.firebaseAnalytics.setUserProperty("Device_type", AppUtils.isTablet() ? "tab" : "phone");
    }

    // Blanks the user id and five properties with empty strings. Project, Location, TimeStamp and
    // Device_type keep what setUserProperties last wrote until it runs again.
    public static void clearUserProperties() {
        BaseApplication.instance.firebaseAnalytics.setUserId("");
        BaseApplication.instance.firebaseAnalytics.setUserProperty("OrgId", "");
        BaseApplication.instance.firebaseAnalytics.setUserProperty("OrgName", "");
        BaseApplication.instance.firebaseAnalytics.setUserProperty("Department", "");
        BaseApplication.instance.firebaseAnalytics.setUserProperty("Segment", "");
        BaseApplication.instance.firebaseAnalytics.setUserProperty("Uid", "");
    }

    // Matches case-insensitively and always returns lower case: "BlogPost" and "blog" both give
    // "blog", and "FileDetail" gives "file". Null or any other type gives "", so callers never get
    // null back.
    public static String toContentType(String type) {
        if (type == null) {
            return "";
        } else if (type.equalsIgnoreCase("event")) {
            return "event";
        } else if (type.equalsIgnoreCase("album")) {
            return "album";
        } else if (type.equalsIgnoreCase("page")) {
            return "page";
        } else if (type.equalsIgnoreCase("blog") || type.equalsIgnoreCase("blogpost")) {
            return "blog";
        } else {
            return type.equalsIgnoreCase("FileDetail") ? "file" : "";
        }
    }

    /** The same as toContentType, as the like and follow events name it. */
    public static String getContentTypeName(String type) {
        return toContentType(type);
    }

    // Compares enum constants by identity, so a null source falls through to "" without throwing.
    // Each listed source maps to one fixed parameter string.
    public static String toFeedSource(ContentSource source) {
        if (source == ContentSource.HOME) {
            return "home_feed";
        } else if (source == ContentSource.SITE) {
            return "site_feed";
        } else if (source == ContentSource.SEARCH) {
            return "global_search";
        } else if (source == ContentSource.FAVORITE) {
            return "favorite_screen";
        } else if (source == ContentSource.CONTENT) {
            return "content_feed";
        } else {
            return (source == ContentSource.REPLY) ? "reply_feed" : "";
        }
    }

    // Reports the screen after a short delay on the calling thread's looper.
    public final void sendDelayed(Activity activity, String screenName, String screenClass) {
        // new Handler() binds to the calling thread's Looper and throws if that thread has none,
        // so this must be called from a looper thread. After 100 ms the h_2 runnable receives 12,
        // this logger, the activity and both names.
        Handler handler = new Handler();
        handler.postDelayed(new androidx.appcompat.view.menu.h_2(12, this, activity, screenName, screenClass), 100L);
    }

    // The logoutAction value is always "accessTokenExpire", whatever led to the logout.
    public static void logLogout() {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","logoutAction", "accessTokenExpire");
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_LOGOUT"), bundle);
    }

    // logSearch and logPeopleSearch build identical bundles. Only the event name passed to v.M
    // differs, so the two searches stay apart in reports.
    public static void logSearch(String searchString, String searchType) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","searchType", searchType);
        bundle.putString("searchString", searchString);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_SEARCH"), bundle);
    }

    public static void logPeopleSearch(String searchString, String searchType) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","searchType", searchType);
        bundle.putString("searchString", searchString);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("search_people"), bundle);
    }

    public static void logListView(String listingType) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","listingType", listingType);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_LISTVIEW"), bundle);
    }

    // The id goes under "Id" with a capital I, unlike the "content_id" and "post_id" keys of other
    // events.
    public static void logFileView(String id, String type) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","type", type);
        bundle.putString("Id", id);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_FILEVIEW"), bundle);
    }

    // contentType is normalised by toContentType, so an unrecognised type is sent as an empty
    // content_type rather than left out. referral_source is passed through as given.
    public static void logContentReferral(String id, String contentType, String referralPath, String utmTerm) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", e_2.h0());
        bundle.putString("content_id", id);
        bundle.putString("content_type", toContentType(contentType));
        bundle.putString("referral_source", referralPath);

        // utm_term is left out entirely when null or empty, rather than sent blank.
        if (AppUtils.isNonEmpty(utmTerm)) {
            bundle.putString("utm_term", utmTerm);
        }
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_content_referral"), bundle);
    }

    /** The screen being shown; detail screens log their own events under it. */
    public String screenName = "";

    /** A file opened from its detail screen, with the provider it lives in. */
    public static void logFile(String id, String provider) {
        // The provider lands in the "type" parameter of logFileView.
        logFileView(id, provider);
    }

    /** A screen was shown: it becomes the current screen name and a screen_view event is logged. */
    public void logScreen(Activity activity, String screenName, String screenClass) {
        // Stored before the event is logged, so screenName already holds the new value if anything
        // below throws.
        this.screenName = screenName;
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        // screen_class is omitted rather than sent as null when the caller has none.
        if (screenClass != null) {
            bundle.putString("screen_class", screenClass);
        }
        BaseApplication.instance.firebaseAnalytics.logEvent("screen_view", bundle);
    }

    /** An event of a screen ([eventName], e.g. a tab shown) with its parameters, if any. */
    public void trackEvent(Activity activity, String eventName, Bundle params) {
        // The name and params reach Firebase exactly as given, without passing through v.M.
        BaseApplication.instance.firebaseAnalytics.logEvent(eventName, params);
    }

    /** A content opened from a list: logged as a content referral from [source]. */
    public void logContentClick(String id, String contentType, String source, String utmTerm) {
        // source becomes the referral_source parameter, and contentType is normalised through
        // toContentType on the way.
        logContentReferral(id, contentType, source, utmTerm);
    }

    public static void logOrgChartCancel() {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","Tap", "Cancel");
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("OrgChart_Layover"), bundle);
    }

    public static void logPollDisplayed() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", e_2.h0());
        // The event name is the constant's toString, here "PollDisplayed", passed through v.M like
        // the other names.
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M(PollEvent.PollDisplayed.toString()), bundle);
    }

    public static void logPollTapped() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", e_2.h0());
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M(PollEvent.PollTapped.toString()), bundle);
    }

    public static void logExternalShareAction(String actionType) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","ActionType", actionType);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("ExternalShareActions"), bundle);
    }

    public static void logExternalShareOpen(String contentType, String linkedIn) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","ContentType", contentType);
        bundle.putString("UserProfile", linkedIn);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("ExternalShareOpen"), bundle);
    }

    public static void logExternalShareResult(String actionResult) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","ActionResult", actionResult);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("ExternalShareResults"), bundle);
    }

    public static void logUpdate(String updateType) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","update_type", updateType);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_update"), bundle);
    }

    public static void logLaunchpad(String source, String navigationsourcename) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","launchpad_type", source);
        bundle.putString("name", navigationsourcename);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_launchpad"), bundle);
    }

    // A file type logs two events. logFileFavorite sends event_file_favorite first, then
    // event_content_favorite follows without a content_type. For example, "FileDetail" maps to
    // "file" and takes that path, while "album" sends one event with content_type "album".
    public static void logContentFavorite(String type, String id, boolean isAdd) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", e_2.h0());
        if (toContentType(type).equalsIgnoreCase("file")) {
            logFileFavorite(id, isAdd);
        } else {
            bundle.putString("content_type", toContentType(type));
        }
        bundle.putString("action_type", isAdd ? "favorite" : "unfavorite");
        bundle.putString("content_id", id);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_content_favorite"), bundle);
    }

    // Uses the same action_type values as the other favourite events. source goes through
    // toFeedSource, so a null or unlisted source is sent as "".
    public static void logFeedItemFavorite(String id, boolean isAdd, ContentSource source) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", e_2.h0());
        bundle.putString("post_id", id);
        bundle.putString("source", toFeedSource(source));
        bundle.putString("action_type", isAdd ? "favorite" : "unfavorite");
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_feed_item_favorite"), bundle);
    }

    public static void logSiteFavorite(String siteId, boolean isAdd) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","site_id", siteId);
        bundle.putString("action_type", isAdd ? "favorite" : "unfavorite");
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_favorite_site"), bundle);
    }

    public static void logRateFeedback(String rateFeedback) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","rate_feedback", rateFeedback);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_rate_feedback"), bundle);
    }

    /** An onboarding page shown ("screen1", "screen2"...). */
    public static void logOnboarding(String screen) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","onboarding_screen", screen);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_onboarding"), bundle);
    }

    public static void logRateApp(String rateApp) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","rate_app", rateApp);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_rate_app"), bundle);
    }

    // The toggle is sent as the strings "yes" and "no", not as a boolean.
    public static void logLanguageStatus(boolean toggleStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", e_2.h0());
        bundle.putString("status", toggleStatus ? "yes" : "no");
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_language_status"), bundle);
    }

    public static void logPeopleFavorite(String userId, boolean isAdd) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","people_id", userId);
        bundle.putString("action_type", isAdd ? "favorite" : "unfavorite");
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_people_favorite"), bundle);
    }

    public static void logFileFavorite(String id, boolean isAdd) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","file_id", id);
        bundle.putString("action_type", isAdd ? "favorite" : "unfavorite");
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_file_favorite"), bundle);
    }

    // action_type is "like" when isAdd is true and "dislike" when false.
    public static void logFeedLike(String postId, boolean isAdd, ContentSource source) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", e_2.h0());
        bundle.putString("post_id", postId);
        bundle.putString("source", toFeedSource(source));
        bundle.putString("action_type", isAdd ? "like" : "dislike");
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_feed_like"), bundle);
    }

    public static void logSocialCampaignShared(String campaignId, String success) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","campaign_id", campaignId);
        bundle.putString("success_status", success);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_socialcapmaign_shared_status"), bundle);
    }

    public static void logPeopleFilter(String filterType) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","filter_type", filterType);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_people_filter"), bundle);
    }

    // The flag becomes Permission_status "enabled" or "disabled".
    public static void logPushNotificationStatus(boolean status) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", e_2.h0());
        if (status) {
            bundle.putString("Permission_status", "enabled");
        } else {
            bundle.putString("Permission_status", "disabled");
        }
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_PUSHNOTIFICATION_STATUS"), bundle);
    }

    public static void logPeopleFilterTap(String selectedFilter) {
        Bundle bundle = new Bundle();
        Utils.putStringPair(bundle,"user_id","filtername", selectedFilter);
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("filter_people_tap"), bundle);
    }
}
