/*
 * Sends the app's analytics events and user properties through the Firebase Analytics instance
 * that BaseApplication holds. Each function that logs an event builds a fresh Bundle. It puts the
 * value of a0_2.d0() under "user_id", adds its own keys, and passes the event name through v.M
 * before calling logEvent. The instance methods only forward to companion functions, and the
 * companion keeps a shared instance that is rebuilt when it is null, for Java callers.
 * logUserProperties fills the user id and profile properties from a0_2, the app's stores and the
 * device, clearUserProperties blanks most of them again, and toContentType normalises content type
 * strings for the favorite and referral events.
 */
package analytics2

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import app.analytics.PollEvent
import app.awards.UiUtils
import app.context.BaseApplication
import app.zeus.db.AnalyticsTracker
import database.DatabaseManager
import globals.AppGlobals
import kotlinx.coroutines.a0_2
import okio.v
import prefs.PrefsHolder
import session.SessionStore
import java.util.concurrent.TimeUnit

/**
 * Holds a per-instance defaultEvent and thin wrappers; every event is built and sent by the
 * companion functions, which read no instance state.
 */
class AnalyticsLogger {
    var defaultEvent: String = "event_file_like"

    /** [Companion.logListView], through the shared instance. */
    fun logListView(pListingStatus: String?) = Companion.logListView(pListingStatus)

    /** A vote sent in a post's poll (logged as the poll tap). */
    fun logChooseVoteEvent() = Companion.logPollTapped()

    /** A content opened from a list: logged as a content referral from [source]. */
    fun logContentClick(contentId: String?, contentType: String?, source: String?, utmTerm: String?) =
        Companion.logContentReferral(contentId, contentType, source, utmTerm)

    /** A tap on a people search result (type: TapRecent or TapAutocompleteResult). */
    fun logSearchTap(pSearchString: String?, pSearchType: String?) = Companion.logSearchPeople(pSearchString, pSearchType)

    /** An onboarding page shown ("screen1" for the first). */
    fun logOnboarding(pScreen: String?) = Companion.logOnboarding(pScreen)

    /**
     * Posts logInAppRating to run 100 ms later on the Looper of the calling thread, because
     * Handler() with no arguments binds to that thread's Looper; calling this from a thread
     * without a Looper throws. activity is handed on, but logInAppRating does not read it.
     */
    fun runDelayed(activity: Activity?, eventName: String, contentId: String?) {
        Handler().postDelayed({ logInAppRating(activity, eventName, contentId) }, 100.toLong())
    }

    companion object {
        /**
         * Java sees this getter as sharedInstance(), which keeps it from clashing on the JVM with
         * the explicit getInstance() function below.
         */
        @get:JvmName("sharedInstance")
        var instance: AnalyticsLogger? = AnalyticsLogger()
            get() {
                // Double-checked locking: the field starts as a new instance, but if it is set to
                // null, the next read builds one replacement under the class lock; the second
                // check stops two threads that both saw null from each building one.
                if (field == null) {
                    synchronized(AnalyticsLogger::class.java) {
                        if (field == null) {
                            field = AnalyticsLogger()
                        }
                    }
                }
                return field
            }

        /** The shared instance. */
        @JvmStatic
        fun getInstance(): AnalyticsLogger = instance!!

        /** Logs eventName (a screen or an action) for the user, with the content id when given. */
        fun logInAppRating(activity: Activity?, eventName: String, contentId: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            // content_id is added only when non-null, so events without content carry just
            // user_id.
            if (contentId != null) bundle.putString("content_id", contentId)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M(eventName), bundle)
        }

        /** A search was run: its term and where it came from (popular, recent, auto search). */
        fun trackSearch(term: String?, source: String) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("search_term", term)
            bundle.putString("search_source", source)
            // Shares the EVENT_SEARCH name with logSearch, but uses the keys search_term and
            // search_source instead of searchType and searchString.
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("EVENT_SEARCH"), bundle)
        }

        /** A link of [feature] was opened from [source]. */
        fun trackLinkOpen(feature: String, source: String) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("feature", feature)
            // feature and source go under keys of the same names, null values included.
            bundle.putString("source", source)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("EVENT_LINK_OPEN"), bundle)
        }

        /**
         * Records which onboarding screen was shown under tutorial_screen; a null pScreen is
         * stored as a null value, not skipped.
         */
        fun logOnboarding(pScreen: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("tutorial_screen", pScreen)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("EVENT_ONBOARDING"), bundle)
        }

        /**
         * The logoutAction value is always accessTokenExpire, whatever caller triggered the
         * logout.
         */
        @JvmStatic
        fun logLogout() {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("logoutAction", "accessTokenExpire")
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("EVENT_LOGOUT"), bundle)
        }

        /**
         * Maps the flag to text under Permission_status: true gives "enabled" and false gives
         * "disabled".
         */
        @JvmStatic
        fun logPushNotificationStatus(status: Boolean) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            if (status) bundle.putString("Permission_status", "enabled") else bundle.putString(
                "Permission_status",
                "disabled"
            )
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("EVENT_PUSHNOTIFICATION_STATUS"), bundle)
        }

        /**
         * Backs the instance logListView; the listing type goes under listingType as given.
         */
        fun logListView(pListingStatus: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("listingType", pListingStatus)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("EVENT_LISTVIEW"), bundle)
        }

        /**
         * Sets the analytics user id and profile properties. launchCount picks both the Project
         * label and the source of the department, so the two always follow the same branch.
         */
        fun logUserProperties() {
            val mFirebaseAnalytics = BaseApplication.getInstance().firebaseAnalytics
            // The user id joins a0_2.K() and a0_2.S() with an underscore, so "12" and "34" give
            // "12_34".
            mFirebaseAnalytics.setUserId(a0_2.K() + "_" + a0_2.S())
            // Project gets one of two fixed labels: the first when launchCount is exactly 1, and
            // the second for any other count, 0 included.
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty(
                "Project",
                if (BaseApplication.getInstance().launchCount == 1) "salesforce" else "aws"
            )
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty("OrgId", a0_2.K())
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty("OrgName", a0_2.L())
            val key = "mydepartment"
            // Runs before the launchCount == 1 branch reads SessionStore.myDepartment.
            SessionStore.load()
            // Department lookup order is a valid in-memory value first, then the value stored
            // under mydepartment only when PrefsHolder.isAuthentication() is true, and otherwise
            // an empty string. launchCount == 1 uses SessionStore and DatabaseManager, and other
            // counts use AppGlobals and AnalyticsTracker.
            val departmentName = if (BaseApplication.getInstance().launchCount == 1) {
                // lateinit: stays unset until a department has been stored
                val myDepartment = try {
                    SessionStore.myDepartment
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // A value that UiUtils.isValidString rejects is treated like an unset one and
                // falls through to the stored lookup.
                if (myDepartment != null && UiUtils.isValidString(myDepartment)) {
                    myDepartment
                } else if (PrefsHolder.isAuthentication()) {
                    DatabaseManager.getInstance().getValue(key)
                } else {
                    ""
                }
            } else {
                // Same guard as the first branch: an unset AppGlobals.mydepartment becomes null,
                // so the fallbacks run instead of the call throwing.
                val myDepartment = try {
                    AppGlobals.mydepartment
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (myDepartment != null && UiUtils.isValidString(myDepartment)) {
                    myDepartment
                } else if (PrefsHolder.isAuthentication()) {
                    AnalyticsTracker.getInstance().getValue(key)
                } else {
                    ""
                }
            }
            // An empty result from the fallbacks is still sent, so Department is set to empty
            // rather than left at its previous value.
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty("Department", departmentName)
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty("Segment", a0_2.X())
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty("Uid", a0_2.S())
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty("Location", a0_2.R())
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty("Location", a0_2.R())
            // TimeStamp holds whole seconds since the epoch, truncated, so 90,500 ms gives "90".
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty(
                "TimeStamp",
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
            )
            // Device_type is "tab" when UiUtils.isTable() is true, and "phone" otherwise.
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty(
                "Device_type",
                if (UiUtils.isTable()) "tab" else "phone"
            )
        }

        /**
         * Same event name as trackSearch, but with searchType and searchString keys.
         */
        fun logSearch(pSearchString: String?, pSearchType: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("searchType", pSearchType)
            bundle.putString("searchString", pSearchString)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("EVENT_SEARCH"), bundle)
        }

        /**
         * Blanks the user id and the OrgId, OrgName, Department, Segment and Uid properties with
         * empty strings. Project, Location, TimeStamp and Device_type keep the values
         * logUserProperties last set.
         */
        fun clearUserProperties() {
            BaseApplication.getInstance().firebaseAnalytics.setUserId("")
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty("OrgId", "")
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty("OrgName", "")
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty("Department", "")
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty("Segment", "")
            BaseApplication.getInstance().firebaseAnalytics.setUserProperty("Uid", "")
        }

        /**
         * fileType goes under "type" and fileId under "Id", with exactly those key spellings.
         */
        fun logFileView(fileId: String?, fileType: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("type", fileType)
            bundle.putString("Id", fileId)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("EVENT_FILEVIEW"), bundle)
        }

        /**
         * Backs logSearchTap: the keys match logSearch, but the event name is search_people
         * instead of EVENT_SEARCH.
         */
        fun logSearchPeople(pSearchString: String?, pSearchType: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("searchType", pSearchType)
            bundle.putString("searchString", pSearchString)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("search_people"), bundle)
        }

        /**
         * logPeopleFilter and logFilterPeopleTap send different event names and different keys
         * (filter_type and filtername).
         */
        fun logPeopleFilter(filter_type: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("filter_type", filter_type)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_people_filter"), bundle)
        }

        fun logFilterPeopleTap(filtername: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("filtername", filtername)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("filter_people_tap"), bundle)
        }

        /**
         * Records a cancel on the org chart layover; the Tap value is always Cancel.
         */
        fun logOrgChartLayover() {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("Tap", "Cancel")
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("OrgChart_Layover"), bundle)
        }

        /**
         * The event name is the toString() of PollEvent.PollDisplayed, passed through v.M like the
         * literal names.
         */
        fun logPollDisplayed() {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M(PollEvent.PollDisplayed.toString()), bundle)
        }

        /**
         * Also reached from logChooseVoteEvent, so poll votes and poll taps are sent as one event.
         */
        @JvmStatic
        fun logPollTapped() {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M(PollEvent.PollTapped.toString()), bundle)
        }

        /**
         * ExternalShareActions, ExternalShareOpen and ExternalShareResults form a set; each adds
         * only its own keys besides user_id.
         */
        fun logExternalShareAction(action: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("ActionType", action)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("ExternalShareActions"), bundle)
        }

        fun logExternalShareOpen(contentType: String?, profile: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("ContentType", contentType)
            bundle.putString("UserProfile", profile)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("ExternalShareOpen"), bundle)
        }

        fun logExternalShareResult(action: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("ActionResult", action)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("ExternalShareResults"), bundle)
        }

        /**
         * The flag is sent as "yes" or "no" under status.
         */
        fun logLanguageStatus(status: Boolean) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("status", if (status) "yes" else "no")
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_language_status"), bundle)
        }

        fun logLaunchpad(type: String?, name: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("launchpad_type", type)
            bundle.putString("name", name)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_launchpad"), bundle)
        }

        /**
         * Logs event_content_favorite on every call. When toContentType gives "file" (input
         * FileDetail in any case), it first also logs event_file_favorite through logFileFavorite
         * and leaves content_type out of this bundle. Otherwise content_type holds the normalised
         * name, so "BlogPost" gives "blog".
         */
        @JvmStatic
        fun logContentFavorite(content_type: String?, content_id: String?, action_type: Boolean) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            if (toContentType(content_type).equals("file", ignoreCase = true)) {
                logFileFavorite(content_id, action_type)
            } else {
                bundle.putString("content_type", toContentType(content_type))
            }
            bundle.putString("action_type", if (action_type) "favorite" else "unfavorite")
            bundle.putString("content_id", content_id)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_content_favorite"), bundle)
        }

        /**
         * Backs logContentClick. The content type passes through toContentType, so an unrecognised
         * type is sent as an empty string rather than left out.
         */
        @JvmStatic
        fun logContentReferral(
            content_id: String?,
            sourceContentType: String?,
            referral_source: String?,
            utm_term: String?
        ) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("content_id", content_id)
            bundle.putString("content_type", toContentType(sourceContentType))
            bundle.putString("referral_source", referral_source)
            // The utm_term key is present only when UiUtils.isValidString accepts the value.
            if (UiUtils.isValidString(utm_term)) {
                bundle.putString("utm_term", utm_term)
            }
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_content_referral"), bundle)
        }

        @JvmStatic
        fun logSiteFavorite(pSiteId: String?, pIsFavorite: Boolean) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("site_id", pSiteId)
            bundle.putString("action_type", if (pIsFavorite) "favorite" else "unfavorite")
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_favorite_site"), bundle)
        }

        fun logFeedItemFavorite(post_id: String?, source: String?, action_type: Boolean) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("post_id", post_id)
            bundle.putString("source", source)
            bundle.putString("action_type", if (action_type) "favorite" else "unfavorite")
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_feed_item_favorite"), bundle)
        }

        /**
         * false is recorded as "dislike", while the favorite events use "unfavorite" for false.
         */
        fun logFeedLike(post_id: String?, source: String?, action_type: Boolean) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("post_id", post_id)
            bundle.putString("source", source)
            bundle.putString("action_type", if (action_type) "like" else "dislike")
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_feed_like"), bundle)
        }

        /**
         * Also called from logContentFavorite for file content, so one file favorite can produce
         * two events.
         */
        fun logFileFavorite(pFileId: String?, pIsFavorite: Boolean) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("file_id", pFileId)
            bundle.putString("action_type", if (pIsFavorite) "favorite" else "unfavorite")
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_file_favorite"), bundle)
        }

        /**
         * Follow state maps to "follow" or "unfollow" under action_type.
         */
        @JvmStatic
        fun logFollowPeople(pPeopleId: String?, pIsFollow: Boolean) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("people_id", pPeopleId)
            bundle.putString("action_type", if (pIsFollow) "follow" else "unfollow")
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_follow_people"), bundle)
        }

        @JvmStatic
        fun logPeopleFavorite(pPeopleId: String?, pIsFavorite: Boolean) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("people_id", pPeopleId)
            bundle.putString("action_type", if (pIsFavorite) "favorite" else "unfavorite")
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_people_favorite"), bundle)
        }

        /**
         * The three rating events each store pAction under a key named after the event.
         */
        fun logRateApp(pAction: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("rate_app", pAction)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_rate_app"), bundle)
        }

        fun logRateAppSuccess(pAction: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("rate_app_success", pAction)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_rate_app_success"), bundle)
        }

        fun logRateFeedback(pAction: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("rate_feedback", pAction)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_rate_feedback"), bundle)
        }

        /**
         * status goes under success_status and campaign_id under its own name.
         */
        fun logSocialCampaignShared(campaign_id: String?, status: String?) {
            val bundle = Bundle()
            bundle.putString("user_id", a0_2.d0())
            bundle.putString("campaign_id", campaign_id)
            bundle.putString("success_status", status)
            BaseApplication.getInstance().firebaseAnalytics.logEvent(v.M("event_socialcapmaign_shared_status"), bundle)
        }

        /** The content type as the like and follow events name it (the same as [toContentType]). */
        @JvmStatic
        fun getContentTypeName(type: String?): String = toContentType(type)

        /** The org's information was fetched again: the user properties that carry it are sent again. */
        @JvmStatic
        fun onOrgInfoRefreshed() = logUserProperties()

        /**
         * Case-insensitive mapping to the names the events send: event, album, page, blog (from
         * blog or blogpost) and file (from FileDetail only). null and any other input give "", so
         * "file" itself maps to "".
         */
        fun toContentType(pSourceContentType: String?): String {
            if (pSourceContentType == null) return ""
            if (pSourceContentType.equals("event", ignoreCase = true)) return "event" else if (pSourceContentType.equals(
                    "album",
                    ignoreCase = true
                )
            ) return "album" else if (pSourceContentType.equals("page", ignoreCase = true)) return "page" else if (pSourceContentType.equals(
                    "blog",
                    ignoreCase = true
                ) || pSourceContentType.equals("blogpost", ignoreCase = true)
            ) return "blog" else if (pSourceContentType.equals("FileDetail", ignoreCase = true)) return "file" else return ""
        }
    }
}
