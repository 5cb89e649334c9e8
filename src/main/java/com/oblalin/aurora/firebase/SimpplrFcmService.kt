/*
 * Routes Firebase Cloud Messaging traffic for two parallel app stacks, chosen on each call by
 * App.getAppType(). Type 1 uses FcmMessageHandler, AppPreferences, SessionStore and Logger with
 * the sfcore screens; every other type uses PushNotifier (aliased ZeusFcmMessageHandler), the e_2
 * members, AppGlobals and ErrorLogger with mostly zeus screens. For an incoming message, the
 * string data map becomes JSON and Gson reads it into notification.FeedPushPayload. The payload is
 * gated on AppPreferences.isUserLoggedIn() or e_2.P() and on segmentation flags, then dispatched
 * on its lowercased notificationType to build an Intent that goes to the handler singleton, after
 * which a SwitchRunnable is posted to the main looper. For a new token, the value is cached and,
 * when the stored values checked are present, a token sync coroutine is handed off; both callbacks
 * lazily create the handler in its static instance field first, so whichever runs first builds it
 * with the application context.
 */
package com.oblalin.aurora.firebase

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.internal.e_2
import com.oblalin.aurora.application.App
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.RecognitionShowAllActivity
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import com.oblalin.aurora.sfcore.utils.AlertNotificationActivity
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import app.ui.AppUtils
import common.FcmTokenUpdateCoroutine
import common.LoggedOutCoroutine
import app.dispatch3.SwitchRunnable
import app.collector.SplashExceptionHandler
import fcm.FcmMessageHandler
import fcm.FetchAndSaveCurrentUserCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import logging.Logger
import okio.v
import org.json.JSONObject
import app.config2.AppPreferences
import session.SessionStore
import app.zeus.db.AnalyticsTracker
import app.analytics.AnalyticsLogger
import app.context.BaseApplication
import globals.AppGlobals
import app.push.PushNotifier as ZeusFcmMessageHandler
import app.core2.ErrorLogger
import app.zeus.db.AnalyticsTracker as ZeusAnalyticsTracker
import zeusutils.FcmTokenSyncCoroutine
import zeusutils.ZeusLoggedOutCoroutine
import app.utils.ZeusUtils
import java.util.Locale
import java.util.Objects

/**
 * Holds no fields of its own. Anything that must outlive a single callback lives in the handler
 * singletons, preference stores and globals, so each message and token callback reads current
 * values afresh.
 */
class SimpplrFcmService : FirebaseMessagingService() {


    /**
     * Firebase calls this on a background thread for each received message, so intents are built
     * directly here and only the final SwitchRunnable is moved to the main looper through a
     * Handler. Nothing is returned; every outcome is a side effect on a handler, a log or a
     * handed-off coroutine.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Any app type other than 1, including values not known here, falls through to the
        // PushNotifier path in the else branch.
        if (App.getAppType() == 1) {
            // Lazily creates the shared handler with the application context; later messages and
            // onNewToken reuse the same instance through the static field.
            if (FcmMessageHandler.instance == null) {
                FcmMessageHandler.instance = FcmMessageHandler(application)
            }
            // The cast relies on the assignment just above having filled the field when it was
            // empty.
            val aH = FcmMessageHandler.instance as FcmMessageHandler
            // remoteMessage.data is the FCM map of string keys to string values; it is empty when
            // the message carries no data block.
            val data = remoteMessage.data
            // Logs the whole data map, including every id and text it carries, under the
            // PushNotification tag.
            Logger.log("PushNotification", "gcm data $data")
            // When the user is not logged in, LoggedOutCoroutine goes to v.K with GlobalScope and
            // Dispatchers.IO, and the message is not parsed, shown or broadcast.
            if (!AppPreferences.isUserLoggedIn()) {
                v.K(GlobalScope, Dispatchers.IO, null, LoggedOutCoroutine(null), 2)
            } else {
                val notificationPayload: notification.FeedPushPayload?
                val gson = Gson()
                // FCM data values are all strings, so JSONObject(data) yields an object of string
                // fields, and Gson maps keys onto FeedPushPayload by field or serialized name,
                // ignoring keys it has no field for. An empty map becomes "{}" and gives a payload
                // whose fields are all null.
                notificationPayload = gson.fromJson(JSONObject(data).toString(), notification.FeedPushPayload::class.java)

                // With an empty data map, the payload here has a null notificationType, so no
                // branch of the when matches, yet the SwitchRunnable post further down still runs.
                if (notificationPayload != null) {
                    // Notifications are handled unless segmentation is active without a stored segment
                    var segmentation = false
                    // Worked cases: with maintenance mode and segmentation in progress both on, a
                    // segment id "s1" and no segment-enabled flag stored, handling goes ahead. The
                    // same state with the flag stored, or with an empty segment id, stops
                    // everything below, including the SwitchRunnable post. If either maintenance
                    // mode or segmentation in progress is off, handling always goes ahead.
                    if (AppPreferences.isMaintenanceModeOn() && AppPreferences.isSegmentationInProgress()) {
                        segmentation = !AppPreferences.isSegmentEnabledStored() && AppPreferences.getSegmentId().isNotEmpty()
                    } else {
                        segmentation = true
                    }
                    if (segmentation) {
                        // Matching is case-insensitive through lowercase with the default locale,
                        // so a payload type of "Alert" reaches the "alert" branch. A type that
                        // matches no branch shows nothing but still gets the broadcast step after
                        // the when.
                        val notificationType = notificationPayload.notificationType?.lowercase(Locale.getDefault())
                        // The application held by the handler is the context for every Intent
                        // built below; the service instance itself is not used as the context.
                        val context = aH.application
                        if (notificationType != null) {
                            when (notificationType) {


                                "content_feed", "home_feed" -> {
                                    // Feed types are handed whole to handleFeed; no intent is
                                    // built in this method for them.
                                    aH.handleFeed(notificationPayload)
                                }

                                "alert" -> {
                                    // The alert intent carries only the comingFrom marker; the
                                    // alert text travels as the notification text argument, not as
                                    // an extra.
                                    val intent = Intent(context, AlertNotificationActivity::class.java)
                                    intent.putExtra("comingFrom", "pushNotification")
                                    // Every branch ends with this same call shape: the intent,
                                    // then the payload's notificationText, notificationId and
                                    // notificationType. The handler therefore gets the raw type,
                                    // not the lowercased copy used for matching.
                                    aH.sendNotification(
                                        intent,
                                        notificationPayload.notificationText,
                                        notificationPayload.notificationId,
                                        notificationPayload.notificationType
                                    )
                                }

                                "site" -> {
                                    // An actionable site message is shown only when no PIN is
                                    // enabled and both siteId and peopleId are present; otherwise
                                    // it is dropped with no log. For example, isActionable true
                                    // with a PIN enabled shows nothing, but the SwitchRunnable
                                    // post still runs.
                                    if (notificationPayload?.isActionable == true) {
                                        if (!AppPreferences.isPinEnabled()) {
                                            if (notificationPayload.siteId != null && notificationPayload.peopleId != null) {
                                                Logger.log(
                                                    "PushNotification",
                                                    "site actionable notification " + notificationPayload.notificationId
                                                )
                                                // Builds the approve-or-reject request screen:
                                                // contentType "SiteApprovReject", id from contentId,
                                                // the site and private site request ids, userid from
                                                // peopleId, and a true
                                                // PrivateSiteApproveRejectActivity flag. contentId
                                                // and privateSiteRequestId are not checked and may
                                                // be put as null extras.
                                                val siteDetailBasedActivity =
                                                    Intent(
                                                        context,
                                                        SiteDetailBase_Activity::class.java
                                                    )
                                                siteDetailBasedActivity.putExtra(
                                                    "contentType",
                                                    "SiteApprovReject"
                                                )
                                                siteDetailBasedActivity.putExtra(
                                                    "id",
                                                    notificationPayload.contentId
                                                )
                                                siteDetailBasedActivity.putExtra(
                                                    "siteId",
                                                    notificationPayload.siteId
                                                )

                                                siteDetailBasedActivity.putExtra(
                                                    "privatesiterequestid",
                                                    notificationPayload.privateSiteRequestId
                                                )
                                                siteDetailBasedActivity.putExtra(
                                                    "site_source",
                                                    "push_notification"
                                                )
                                                siteDetailBasedActivity.putExtra(
                                                    "userid", notificationPayload.peopleId
                                                )
                                                siteDetailBasedActivity.putExtra(
                                                    "PrivateSiteApproveRejectActivity", true
                                                )
                                                aH.sendNotification(
                                                    siteDetailBasedActivity,
                                                    notificationPayload.notificationText,
                                                    notificationPayload.notificationId,
                                                    notificationPayload.notificationType
                                                )
                                                // Logged after sendNotification returns, using
                                                // intentToString to dump the intent built above.
                                                Logger.log(
                                                    "PushNotification",
                                                    "site notification intent data" + FcmMessageHandler.intentToString(
                                                        siteDetailBasedActivity
                                                    )
                                                )
                                            }
                                        }

                                    } else {
                                        // Unlike the actionable path, this one runs whatever the
                                        // PIN setting is and does not require siteId; a missing
                                        // siteId is stored as null under both site keys.
                                        Logger.log(
                                            "PushNotification",
                                            "site notactionable " + notificationPayload.notificationId
                                        )
                                        val siteDetailBasedActivity = Intent(
                                            context,
                                            SiteDetailBase_Activity::class.java
                                        )
                                        // contentType "SiteRequest" with an empty title, and
                                        // landTo as the string "0", not an int, so a reader has to
                                        // use getStringExtra for it.
                                        siteDetailBasedActivity.putExtra("contentType", "SiteRequest")
                                        siteDetailBasedActivity.putExtra("title", "")
                                        siteDetailBasedActivity.putExtra("landTo", "0")
                                        siteDetailBasedActivity.putExtra(
                                            "site_source",
                                            "push_notification"
                                        )
                                        siteDetailBasedActivity.putExtra(
                                            "appRuningStatus",
                                            AppPreferences.getAppRunningStatus()
                                        )
                                        siteDetailBasedActivity.putExtra("wheretocmback", "default")
                                        // The same site id is put under "siteId" and "siteid";
                                        // intent extra keys are case-sensitive, so both spellings
                                        // resolve.
                                        siteDetailBasedActivity.putExtra("siteId", notificationPayload.siteId)
                                        siteDetailBasedActivity.putExtra("siteid", notificationPayload.siteId)
                                        // Putting appRuningStatus again replaces the value stored
                                        // a few lines up with a fresh read of the same preference.
                                        siteDetailBasedActivity.putExtra(
                                            "appRuningStatus",
                                            AppPreferences.getAppRunningStatus()
                                        )
                                        siteDetailBasedActivity.putExtra(
                                            "ObvaFenBaseFragment",
                                            true
                                        )
                                        Logger.log(
                                            "PushNotification",
                                            "site notactionable " + FcmMessageHandler.intentToString(siteDetailBasedActivity)
                                        )
                                        aH.sendNotification(
                                            siteDetailBasedActivity,
                                            notificationPayload.notificationText,
                                            notificationPayload.notificationId,
                                            notificationPayload.notificationType
                                        )
                                    }
                                }

                                "content" -> {
                                    // Worked cases: contentType "Page" enters this block;
                                    // "PAGE_INVALID" or a null type go to the else branch;
                                    // "invalid" in lower case enters this block, because contains
                                    // is case-sensitive.
                                    if (notificationPayload.contentType != null && !notificationPayload.contentType.contains(
                                            "INVALID"
                                        )
                                    ) {
                                        // Only the exact category "My_Content_Share" opens the
                                        // shared-post feed screen here; any other category,
                                        // including null, goes to handleContent.
                                        if (notificationPayload.category != null && notificationPayload.category == "My_Content_Share") {
                                            // When feedId is absent, contentId is used instead,
                                            // and that one value fills feedId, commingFrom and id.
                                            // If both are null, all three extras are null.
                                            var feedId = notificationPayload.feedId
                                            if (feedId == null) feedId =
                                                notificationPayload.contentId

                                            // apply fills the extras, then also sends the finished
                                            // intent and logs it, so the log shows the intent that
                                            // was passed to sendNotification.
                                            Intent(
                                                context,
                                                FeedBaseActivity::class.java
                                            ).apply {
                                                putExtra("contentType", "ContentFeedItem_sharedpost")
                                                putExtra("feedId", feedId)
                                                putExtra(
                                                    "siteId",
                                                    notificationPayload.siteId
                                                )
                                                putExtra("commingFrom", feedId)
                                                putExtra(
                                                    "feedCommentId",
                                                    notificationPayload.feedCommentId
                                                )
                                                putExtra(
                                                    "comingFromNotification",
                                                    true
                                                )
                                                putExtra("id", feedId)
                                            }.also { intent ->
                                                aH.sendNotification(
                                                    intent,
                                                    notificationPayload.notificationText,
                                                    notificationPayload.notificationId,
                                                    notificationPayload.notificationType
                                                )
                                                Logger.log(
                                                    "PushNotification",
                                                    "contnt_share notification data " + FcmMessageHandler.intentToString(
                                                        intent
                                                    )
                                                )
                                            }

                                        } else {
                                            // contentType is passed separately; at this point it
                                            // is known to be non-null and free of "INVALID".
                                            aH.handleContent(
                                                notificationPayload.contentType,
                                                notificationPayload
                                            )
                                        }
                                    } else {
                                        // For a null or INVALID contentType, no intent is built
                                        // here; the handler and payload go to
                                        // FetchAndSaveCurrentUserCoroutine through v.K with
                                        // GlobalScope.
                                        v.K(GlobalScope, null, null, FetchAndSaveCurrentUserCoroutine(aH, notificationPayload, null), 3)
                                    }
                                }

                                "follow" -> {
                                    // Follow messages are shown only when no PIN is enabled; with
                                    // a PIN they are dropped without a log, while the broadcast
                                    // step still runs.
                                    if (!AppPreferences.isPinEnabled()) {
                                        Logger.log(
                                            "PushNotification",
                                            "follow notification " + notificationPayload?.notificationId
                                        )
                                        val followIntent = Intent(
                                            context,
                                            DetailActivity_All::class.java
                                        )
                                        // peopleId from the payload names the profile to open with
                                        // contentType "OtherProfile"; it is not checked and may be
                                        // null.
                                        followIntent.putExtra("peopleId",notificationPayload.peopleId)
                                        followIntent.putExtra("contentType", "OtherProfile")
                                        followIntent.putExtra(
                                            "appRuningStatus",
                                            AppPreferences.getAppRunningStatus()
                                        )
                                        followIntent.putExtra("wheretocmback", "default")
                                        // This second put of appRuningStatus replaces the first
                                        // with another read of the same preference.
                                        followIntent.putExtra(
                                            "appRuningStatus",
                                            AppPreferences.getAppRunningStatus()
                                        )
                                        followIntent.putExtra(
                                            "OthersProfile_Activity",
                                            true
                                        )
                                        // The ?. operators on notificationPayload change nothing
                                        // here, because it was already checked non-null, so the
                                        // handler gets the same values as in the other branches.
                                        aH.sendNotification(
                                            followIntent,
                                            notificationPayload?.notificationText,
                                            notificationPayload?.notificationId,
                                            notificationPayload?.notificationType
                                        )
                                        Logger.log(
                                            "PushNotification",
                                            "follow notification " + FcmMessageHandler.intentToString(
                                                followIntent
                                            )
                                        )
                                    }
                                }

                                "endorse" -> {

                                    // Endorse messages open the SelfProfile view with selfProfile
                                    // and whoseProfile_self set to true, and, like follow, are
                                    // skipped entirely when a PIN is enabled.
                                    if (!AppPreferences.isPinEnabled()) {
                                        val endorseIntent = Intent(
                                            context,
                                            DetailActivity_All::class.java
                                        )
                                        endorseIntent.putExtra("contentType", "SelfProfile")
                                        endorseIntent.putExtra("wheretocmback", "default")
                                        endorseIntent.putExtra(
                                            "appRuningStatus",
                                            AppPreferences.getAppRunningStatus()
                                        )
                                        endorseIntent.putExtra("selfProfile", true)
                                        endorseIntent.putExtra("whoseProfile_self", true)
                                        endorseIntent.putExtra("commingfromdrawer", false)
                                        // strPeopleId carries the payload's peopleId; this key
                                        // differs from the "peopleId" key used by the follow
                                        // branch.
                                        endorseIntent.putExtra("strPeopleId", notificationPayload?.peopleId)
                                        Logger.log(
                                            "PushNotification",
                                            "endorse " + notificationPayload?.notificationId
                                        )
                                        aH.sendNotification(
                                            endorseIntent,
                                            notificationPayload?.notificationText,
                                            notificationPayload?.notificationId,
                                            notificationPayload?.notificationType
                                        )
                                        Logger.log(
                                            "PushNotification",
                                            "endorse notification data " + FcmMessageHandler.intentToString(
                                                endorseIntent
                                            )
                                        )
                                    }
                                }

                                "album_media" -> {
                                    // The album intent is built before the PIN check, which
                                    // changes only what is logged: the notification below is sent
                                    // with or without a PIN. contentId and fileId are passed as
                                    // they are and may be null.
                                    val albumMediaIntent = (Intent(
                                        context,
                                        LanleTecActivity::class.java
                                    ))
                                    albumMediaIntent.putExtra("contentId", notificationPayload.contentId)
                                    albumMediaIntent.putExtra("mediaid", notificationPayload.fileId)
                                    albumMediaIntent.putExtra("toShowApproveReject", false)
                                    albumMediaIntent.putExtra(
                                        "appRuningStatus",
                                        AppPreferences.getAppRunningStatus()
                                    )
                                    albumMediaIntent.putExtra("comingFrom", "notification")
                                    // positions is fixed at 0 and toShowApproveReject at false for
                                    // every album push in this stack.
                                    albumMediaIntent.putExtra("positions", 0)

                                    // With a PIN enabled the intent is logged twice, here and
                                    // again after sending.
                                    if (AppPreferences.isPinEnabled()) {
                                        Logger.log(
                                            "PushNotification",
                                            "album_media & pinEnabled  " + notificationPayload.notificationId
                                        )
                                        Logger.log(
                                            "PushNotification",
                                            "album_media" + FcmMessageHandler.intentToString(
                                                albumMediaIntent
                                            )
                                        )
                                    } else {
                                        Logger.log(
                                            "PushNotification",
                                            "album_media  " + notificationPayload.notificationId
                                        )
                                    }

                                    aH.sendNotification(
                                        albumMediaIntent,
                                        notificationPayload.notificationText,
                                        notificationPayload.notificationId,
                                        notificationPayload.notificationType
                                    )
                                    Logger.log(
                                        "PushNotification",
                                        "album_media" + FcmMessageHandler.intentToString(
                                            albumMediaIntent
                                        )
                                    )
                                }

                                "answer", "question" -> {
                                    // answer and question share one screen; both get siteId,
                                    // questionId, categoryName from category, and coming_form
                                    // "notification".
                                    Logger.log(
                                        "PushNotification",
                                        notificationPayload.notificationType + ", " + notificationPayload.notificationId
                                    )
                                    val questionDetailIntent = (Intent(
                                        context,
                                        QuestionDetailActivity::class.java
                                    ))

                                    questionDetailIntent.putExtra("siteId", notificationPayload.siteId)
                                    questionDetailIntent.putExtra(
                                        "questionId",
                                        notificationPayload.questionId
                                    )
                                    questionDetailIntent.putExtra(
                                        "categoryName",
                                        notificationPayload.category
                                    )
                                    questionDetailIntent.putExtra("coming_form", "notification")
                                    // The raw type is lowercased again, this time with
                                    // Locale.ROOT, so a type of "Answer" also adds answerId; for
                                    // "question" no answerId extra is put.
                                    if (notificationPayload.notificationType != null) {
                                        if (notificationPayload.notificationType.lowercase(Locale.ROOT) == "answer") {
                                            questionDetailIntent.putExtra(
                                                "answerId",
                                                notificationPayload.answerId
                                            )
                                        }
                                    }
                                    aH.sendNotification(
                                        questionDetailIntent,
                                        notificationPayload.notificationText,
                                        notificationPayload.notificationId,
                                        notificationPayload.notificationType
                                    )
                                }

                                "recognition_hub" -> {
                                    // Worked cases: a category of null or "Kudos" opens
                                    // RecognitionShowAllActivity with objectId under both
                                    // peerAwardId and id. Only the exact string "RECOGNITION"
                                    // opens PeerAwardDetailActivity, so "recognition" in lower
                                    // case goes to the show-all screen.
                                    if (notificationPayload != null) {
                                        if (notificationPayload.category == null || notificationPayload.category != "RECOGNITION") {
                                            Logger.log("PushNotification", notificationPayload.notificationType + ", " + notificationPayload.notificationId)
                                            val intent = Intent(context, RecognitionShowAllActivity::class.java).apply {
                                                putExtra("peerAwardId", notificationPayload.objectId)
                                                putExtra("mix_panel_source", "notification")
                                                // tile_type is put as an Int, so a reader has to use
                                                // getIntExtra for it.
                                                putExtra("tile_type", 12)
                                                putExtra("id", notificationPayload.objectId)
                                            }
                                            aH.sendNotification(
                                                intent,
                                                notificationPayload.notificationText,
                                                notificationPayload.notificationId,
                                                notificationPayload.notificationType
                                            )
                                        } else {
                                            Logger.log(
                                                "PushNotification",
                                                notificationPayload.notificationType + ", " + notificationPayload.notificationId
                                            )
                                            val peerAwardIntent = (Intent(
                                                context,
                                                PeerAwardDetailActivity::class.java
                                            ))
                                            peerAwardIntent.putExtra(
                                                "peerAwardId",
                                                notificationPayload.objectId
                                            )
                                            peerAwardIntent.putExtra("mix_panel_source", "notification")
                                            // Only the peer award detail path sets
                                            // comingFromNotification; the show-all path sets
                                            // tile_type and id instead.
                                            peerAwardIntent.putExtra("comingFromNotification", true)
                                            aH.sendNotification(
                                                peerAwardIntent,
                                                notificationPayload.notificationText,
                                                notificationPayload.notificationId,
                                                notificationPayload.notificationType
                                            )
                                        }
                                    }
                                }

                                "survey" -> {
                                    // The survey intent keeps the name questionDetailIntent but
                                    // targets PulseSurveyActivity, passing surveyInstanceId under
                                    // the contentId key.
                                    Logger.log(
                                        "PushNotification",
                                        notificationPayload.notificationType + ", " + notificationPayload.notificationId
                                    )
                                    val questionDetailIntent = (Intent(
                                        context,
                                        PulseSurveyActivity::class.java
                                    ))
                                    questionDetailIntent.putExtra("contentId", notificationPayload.surveyInstanceId)
                                    questionDetailIntent.putExtra(
                                        "mix_panel_source",
                                        "notification"
                                    )
                                    aH.sendNotification(
                                        questionDetailIntent,
                                        notificationPayload.notificationText,
                                        notificationPayload.notificationId,
                                        notificationPayload.notificationType
                                    )
                                }

                            }
                        }

                        // Only the log text depends on isActionable, and null counts as not
                        // actionable. Both paths then post the same SwitchRunnable.
                        if (notificationPayload.isActionable == true) {
                            Logger.log(
                                "PushNotification",
                                "broadcast to update Notification actionable UI " + notificationPayload.notificationId
                            )
                        } else {
                            Logger.log(
                                "PushNotification",
                                "broadcast to update Notification activity UI" + notificationPayload.notificationId
                            )
                        }
                        // Runs for every payload that passed segmentation, including unknown types
                        // and branches that chose not to notify. Posting through a Handler on the
                        // main looper queues the SwitchRunnable, built with the payload and 5, to
                        // run later on the main thread rather than inside this callback.
                        Handler(Looper.getMainLooper()).post(SwitchRunnable(notificationPayload, 5))
                        Logger.log(
                            "PushNotification",
                            "broadcast to update notification count" + notificationPayload.notificationId
                        )
                    }
                }

                Objects.toString(remoteMessage.data)
                val securityEnabled = AppUtils.securityEnabled
            }
        } else {

                // Same lazy singleton pattern for PushNotifier. Its static instance field is
                // separate from FcmMessageHandler.instance, so the two stacks never share a
                // handler.
                if (ZeusFcmMessageHandler.instance == null) {
                    ZeusFcmMessageHandler.instance = ZeusFcmMessageHandler(application)
                }
                // notificationBuilder is the single PushNotifier through which every notification
                // in this branch is shown.
                val notificationBuilder = ZeusFcmMessageHandler.instance as ZeusFcmMessageHandler

                val data = remoteMessage.data

                // This stack logs through ErrorLogger rather than Logger, with the same tag and
                // message texts as the first stack.
                ErrorLogger.log("PushNotification", "gcm data $data")
                // When e_2.P() returns false, ZeusLoggedOutCoroutine goes to v.K with GlobalScope
                // and Dispatchers.IO, and the message goes no further.
                if (!e_2.P()) {
                    v.K(GlobalScope, Dispatchers.IO, null, ZeusLoggedOutCoroutine(null), 2)
                } else {
                var notificationPayload: notification.FeedPushPayload?
                val gson = Gson()
                // Same conversion as the other branch. The string-only FCM data map becomes a JSON
                // object, which is then read into notification.FeedPushPayload.
                notificationPayload  = gson.fromJson(JSONObject(data).toString(), notification.FeedPushPayload::class.java)

                // As in the first stack, an empty data map yields a payload with null fields,
                // which skips every branch but still reaches the SwitchRunnable post.
                if (notificationPayload != null) {
                    // Notifications are handled unless segmentation is active without a stored segment
                    var segmentation = false
                    // Mirrors the first stack's gate with e_2 calls. Handling goes ahead unless
                    // both e_2.a0() and e_2.g0() are true; in that case it needs e_2.r().c0() to
                    // be false and e_2.r().L() to be non-empty.
                    if (e_2.a0() && e_2.g0()) {
                        segmentation = !e_2.r().c0() && e_2.r().L().isNotEmpty()
                    } else {
                        segmentation = true
                    }
                    if (segmentation) {
                        // Only this stack reads badge. A value like "3" is parsed to 3 and given
                        // to e_2.o0. A value that is not a plain integer, such as "3+", makes
                        // Integer.parseInt throw NumberFormatException, which ends the callback
                        // before any notification or broadcast.
                        if (ZeusUtils.isNonEmpty(notificationPayload.badge)) {
                            val badge = notificationPayload.badge
                            if (badge != null) {
                                e_2.o0(Integer.parseInt(badge))
                            }
                        }
                        // Same case-insensitive dispatch as the first stack, but the branch set
                        // differs: there is no answer, question or recognition_hub case, so those
                        // types reach only the broadcast step.
                        val notificationType = notificationPayload.notificationType?.lowercase(Locale.getDefault())
                        val context = notificationBuilder.application
                        if (notificationType != null) {
                            when (notificationType) {
                                "album_media" -> {
                                    // Same extras as the first stack's album branch, but the
                                    // intent targets the zeus LanleTecActivity, and
                                    // appRuningStatus comes from e_2.d().
                                    val albumMediaIntent = (Intent(
                                        context,
                                        com.oblalin.aurora.zeus.album.view.LanleTecActivity::class.java
                                    ))
                                    albumMediaIntent.putExtra("contentId", notificationPayload.contentId)
                                    albumMediaIntent.putExtra("mediaid", notificationPayload.fileId)
                                    albumMediaIntent.putExtra("toShowApproveReject", false)
                                    albumMediaIntent.putExtra(
                                        "appRuningStatus",
                                        e_2.d()
                                    )
                                    albumMediaIntent.putExtra("comingFrom", "notification")
                                    albumMediaIntent.putExtra("positions", 0)

                                    // The e_2.w() result changes only the log lines; the
                                    // notification below is shown either way.
                                    if (e_2.w()) {
                                        ErrorLogger.log(
                                            "PushNotification",
                                            "album_media & pinEnabled  " + notificationPayload.notificationId
                                        )
                                        ErrorLogger.log(
                                            "PushNotification",
                                            "album_media" + ZeusFcmMessageHandler.extrasToString(
                                                albumMediaIntent
                                            )
                                        )
                                    } else {
                                        ErrorLogger.log(
                                            "PushNotification",
                                            "album_media  " + notificationPayload.notificationId
                                        )
                                    }

                                    notificationBuilder.showNotification(
                                        albumMediaIntent,
                                        notificationPayload.notificationText,
                                        notificationPayload.notificationId,
                                        notificationPayload.notificationType
                                    )
                                    ErrorLogger.log(
                                        "PushNotification",
                                        "album_media" + ZeusFcmMessageHandler.extrasToString(albumMediaIntent)
                                    )
                                }

                                "site" -> {

                                    // Actionable site messages need e_2.w() to be false and both
                                    // siteId and peopleId to be set; otherwise nothing is shown
                                    // and nothing is logged.
                                    if (notificationPayload?.isActionable == true) {
                                        if (!e_2.w()) {
                                            if (notificationPayload.siteId != null && notificationPayload.peopleId != null) {
                                                ErrorLogger.log(
                                                    "PushNotification",
                                                    "site actionable notification " + notificationPayload.notificationId
                                                )
                                                // Extras match the first stack's approve-or-reject
                                                // intent: contentId as id, the site and private site
                                                // request ids, peopleId as userid, and the
                                                // PrivateSiteApproveRejectActivity flag.
                                                val siteDetailBasedActivity = (Intent(
                                                    context,
                                                    com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java
                                                ))
                                                siteDetailBasedActivity.putExtra(
                                                    "contentType",
                                                    "SiteApprovReject"
                                                )
                                                siteDetailBasedActivity.putExtra(
                                                    "id",
                                                    notificationPayload.contentId
                                                )
                                                siteDetailBasedActivity.putExtra(
                                                    "siteId",
                                                    notificationPayload.siteId
                                                )

                                                siteDetailBasedActivity.putExtra(
                                                    "privatesiterequestid",
                                                    notificationPayload.privateSiteRequestId
                                                )
                                                siteDetailBasedActivity.putExtra(
                                                    "site_source",
                                                    "push_notification"
                                                )
                                                siteDetailBasedActivity.putExtra(
                                                    "userid",
                                                    notificationPayload.peopleId
                                                )
                                                siteDetailBasedActivity.putExtra(
                                                    "PrivateSiteApproveRejectActivity",
                                                    true
                                                )
                                                notificationBuilder.showNotification(
                                                    siteDetailBasedActivity,
                                                    notificationPayload.notificationText,
                                                    notificationPayload.notificationId,
                                                    notificationPayload.notificationType
                                                )
                                                ErrorLogger.log(
                                                    "PushNotification",
                                                    "site notification intent data" + ZeusFcmMessageHandler.extrasToString(
                                                        siteDetailBasedActivity
                                                    )
                                                )

                                            }
                                        }
                                    } else {
                                        // The non-actionable path runs whatever e_2.w() returns
                                        // and does not require siteId; unlike the first stack,
                                        // appRuningStatus is put only once here.
                                        ErrorLogger.log(
                                            "PushNotification",
                                            "site notactionable " + notificationPayload.notificationId
                                        )
                                        val siteDetailBasedActivity = Intent(
                                            context,
                                            com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java
                                        )
                                        siteDetailBasedActivity.putExtra("contentType", "SiteRequest")
                                        siteDetailBasedActivity.putExtra("title", "")
                                        siteDetailBasedActivity.putExtra("landTo", "0")
                                        siteDetailBasedActivity.putExtra(
                                            "site_source",
                                            "push_notification"
                                        )
                                        siteDetailBasedActivity.putExtra(
                                            "appRuningStatus",
                                            e_2.d()
                                        )
                                        siteDetailBasedActivity.putExtra(
                                            "wheretocmback",
                                            "default"
                                        )
                                        // siteId goes under both "siteId" and "siteid", so either
                                        // key spelling resolves.
                                        siteDetailBasedActivity.putExtra(
                                            "siteId",
                                            notificationPayload.siteId
                                        )
                                        siteDetailBasedActivity.putExtra(
                                            "siteid",
                                            notificationPayload.siteId
                                        )
                                        siteDetailBasedActivity.putExtra(
                                            "ObvaFenBaseFragment",
                                            true
                                        )
                                        ErrorLogger.log(
                                            "PushNotification",
                                            "site notactionable " + ZeusFcmMessageHandler.extrasToString(
                                                siteDetailBasedActivity
                                            )
                                        )
                                        notificationBuilder.showNotification(
                                            siteDetailBasedActivity,
                                            notificationPayload.notificationText,
                                            notificationPayload.notificationId,
                                            notificationPayload.notificationType
                                        )
                                    }
                                }

                                "content" -> {
                                    // Content is built inline here rather than through a handler
                                    // method. A null or INVALID contentType shows nothing, with no
                                    // fetch coroutine, and there is no My_Content_Share case.
                                    if (notificationPayload.contentType != null && !notificationPayload.contentType.contains(
                                            "INVALID"
                                        )
                                    ) {

                                        val contentType = notificationPayload.contentType
                                        // The showApprovreject value is true only for actionable
                                        // content that is not must-read. Worked: isActionable true
                                        // and isMustRead null gives true; isActionable true and
                                        // isMustRead true gives false; isActionable null gives
                                        // false.
                                        var isActionableTemp = notificationPayload.isActionable ?: false
                                        isActionableTemp =
                                            if (notificationPayload.isMustRead == true) false else isActionableTemp
                                        ErrorLogger.log(
                                            "PushNotification",
                                            "content , type!=invalid " + notificationPayload.notificationId
                                        )
                                        // The referral is logged with the content id and type, the
                                        // "push_notification" source and an empty last argument,
                                        // before the intent is built.
                                        AnalyticsLogger.logContentReferral(
                                            (notificationPayload.contentId),
                                            contentType,
                                            "push_notification",
                                            ""
                                        )
                                        // screenSource is shared state on the application
                                        // instance; it is set when the push arrives, not when the
                                        // notification is opened.
                                        BaseApplication.instance.screenSource = "push_notification"
                                        // These extras are common to every content type; the
                                        // type-specific contentType and flags are added by the
                                        // chain below.
                                        val detailPageIntent = (Intent(
                                            context,
                                            com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java
                                        ))
                                        detailPageIntent.putExtra("title", notificationPayload.notificationText)
                                        detailPageIntent.putExtra("showApprovreject", isActionableTemp)
                                        detailPageIntent.putExtra("mediaId", "")
                                        detailPageIntent.putExtra("screenName", "push_notification")
                                        detailPageIntent.putExtra("appRuningStatus", e_2.d())
                                        detailPageIntent.putExtra("contentId", notificationPayload.contentId)
                                        detailPageIntent.putExtra("message_id", notificationPayload.messageId)
                                        detailPageIntent.putExtra("siteId", notificationPayload.siteId)

                                        // Each comparison lowercases both sides with Locale.ROOT,
                                        // so "ALBUM" matches Album. Album and Event add their own
                                        // *_Activity flag and content true; Page adds only
                                        // PageDetail. "blog_post" and "BlogPost" both map to
                                        // BlogDetail, but only "BlogPost" adds BlogDetail_Activity
                                        // and content. A type matching none, such as "Video", gets
                                        // no contentType extra and is still shown.
                                        if (contentType.lowercase(Locale.ROOT) == ("Album").lowercase(
                                                Locale.ROOT
                                            )
                                        ) {
                                            ErrorLogger.log(
                                                "PushNotification",
                                                "content ,case=album " + notificationPayload.notificationId
                                            )
                                            detailPageIntent.putExtra("contentType", "AlbumDetail")
                                            detailPageIntent.putExtra("AlbumDetail_Activity", true)
                                            detailPageIntent.putExtra("content", true)
                                            ErrorLogger.log(
                                                "PushNotification",
                                                "content Album data " + ZeusFcmMessageHandler.extrasToString(
                                                    detailPageIntent
                                                )
                                            )

                                        } else if (("Page").lowercase(Locale.ROOT) == contentType.lowercase(
                                                Locale.ROOT
                                            )
                                        ) {
                                            ErrorLogger.log(
                                                "PushNotification",
                                                "content ,case=page " + notificationPayload.notificationId
                                            )
                                            detailPageIntent.putExtra("contentType", "PageDetail")
                                            ErrorLogger.log(
                                                "PushNotification",
                                                "content PAGE data " + ZeusFcmMessageHandler.extrasToString(
                                                    detailPageIntent
                                                )
                                            )

                                        } else if (("blog_post").lowercase(Locale.ROOT) == contentType.lowercase(
                                                Locale.ROOT
                                            )
                                        ) {
                                            ErrorLogger.log(
                                                "PushNotification",
                                                "content ,case=blog_post " + notificationPayload.notificationId
                                            )
                                            detailPageIntent.putExtra("contentType", "BlogDetail")
                                            ErrorLogger.log(
                                                "PushNotification",
                                                "content blog_post data " + ZeusFcmMessageHandler.extrasToString(
                                                    detailPageIntent
                                                )
                                            )

                                        } else if (("Event").lowercase(Locale.ROOT) == contentType.lowercase(
                                                Locale.ROOT
                                            )
                                        ) {
                                            ErrorLogger.log(
                                                "PushNotification",
                                                "content ,case=event " + notificationPayload.notificationId
                                            )
                                            detailPageIntent.putExtra("contentType", "EventDetail")
                                            detailPageIntent.putExtra("EventDetail_Activity", true)
                                            detailPageIntent.putExtra("content", true)
                                            ErrorLogger.log(
                                                "PushNotification",
                                                "content EVENT data " + ZeusFcmMessageHandler.extrasToString(
                                                    detailPageIntent
                                                )
                                            )

                                        } else if (("BlogPost").lowercase(Locale.ROOT) == contentType.lowercase(
                                                Locale.ROOT
                                            )
                                        ) {
                                            ErrorLogger.log(
                                                "PushNotification",
                                                "content ,case=BlogPost " + notificationPayload.notificationId
                                            )
                                            detailPageIntent.putExtra("contentType", "BlogDetail")
                                            detailPageIntent.putExtra("BlogDetail_Activity", true)
                                            detailPageIntent.putExtra("content", true)
                                            ErrorLogger.log(
                                                "PushNotification",
                                                "content BLOGPOST data " + ZeusFcmMessageHandler.extrasToString(
                                                    detailPageIntent
                                                )
                                            )
                                        }

                                        // Reached for every non-INVALID content type, whether or
                                        // not the chain above matched.
                                        notificationBuilder.showNotification(
                                            detailPageIntent,
                                            notificationPayload.notificationText,
                                            notificationPayload.notificationId,
                                            notificationPayload.notificationType
                                        )
                                    }
                                }

                                "follow" -> {
                                    // Follow messages need e_2.w() to be false; otherwise they are
                                    // dropped without a log.
                                    if (!e_2.w()) {
                                        ErrorLogger.log(
                                            "PushNotification",
                                            "follow notification " + notificationPayload?.notificationId
                                        )
                                        val followIntent = Intent(
                                            context,
                                            com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java
                                        )
                                        // This branch reads people_Id, while the endorse branch
                                        // below reads peopleId; they are separate properties of
                                        // the payload and may hold different values.
                                        followIntent.putExtra("peopleId",notificationPayload.people_Id)
                                        followIntent.putExtra("contentType", "OtherProfile")
                                        followIntent.putExtra(
                                            "appRuningStatus",
                                            e_2.d()
                                        )
                                        followIntent.putExtra("wheretocmback", "default")
                                        // The second appRuningStatus put replaces the first with
                                        // another e_2.d() read.
                                        followIntent.putExtra(
                                            "appRuningStatus",
                                            e_2.d()
                                        )
                                        followIntent.putExtra(
                                            "OthersProfile_Activity",
                                            true
                                        )
                                        notificationBuilder.showNotification(
                                            followIntent,
                                            notificationPayload?.notificationText,
                                            notificationPayload?.notificationId,
                                            notificationPayload?.notificationType
                                        )
                                        ErrorLogger.log(
                                            "PushNotification",
                                            "follow notification " + ZeusFcmMessageHandler.extrasToString(
                                                followIntent
                                            )
                                        )
                                    }
                                }

                                "endorse" -> {
                                    // Endorse messages open the SelfProfile view with strPeopleId
                                    // from peopleId, and need e_2.w() to be false.
                                    if (!e_2.w()) {
                                        val endorseIntent = Intent(
                                            context,
                                            com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java
                                        )
                                        endorseIntent.putExtra("contentType", "SelfProfile")
                                        endorseIntent.putExtra("wheretocmback", "default")
                                        endorseIntent.putExtra(
                                            "appRuningStatus",
                                            e_2.d()
                                        )
                                        endorseIntent.putExtra("selfProfile", true)
                                        endorseIntent.putExtra("whoseProfile_self", true)
                                        endorseIntent.putExtra("commingfromdrawer", false)
                                        endorseIntent.putExtra("strPeopleId", notificationPayload?.peopleId)
                                        ErrorLogger.log(
                                            "PushNotification",
                                            "endorse " + notificationPayload?.notificationId
                                        )
                                        notificationBuilder.showNotification(
                                            endorseIntent,
                                            notificationPayload?.notificationText,
                                            notificationPayload?.notificationId,
                                            notificationPayload?.notificationType
                                        )
                                        ErrorLogger.log(
                                            "PushNotification",
                                            "endorse notification data " + ZeusFcmMessageHandler.extrasToString(
                                                endorseIntent
                                            )
                                        )
                                    }
                                }

                                "survey" -> {
                                    ErrorLogger.log(
                                        "PushNotification",
                                        notificationPayload.notificationType + ", " + notificationPayload.notificationId
                                    )
                                    // Identical to the first stack's survey case: both use
                                    // PulseSurveyActivity with surveyInstanceId under contentId.
                                    val surveyIntent = (Intent(
                                        context,
                                        PulseSurveyActivity::class.java
                                    ))
                                    surveyIntent.putExtra("contentId", notificationPayload.surveyInstanceId)
                                    surveyIntent.putExtra(
                                        "mix_panel_source",
                                        "notification"
                                    )
                                    notificationBuilder.showNotification(
                                        surveyIntent,
                                        notificationPayload.notificationText,
                                        notificationPayload.notificationId,
                                        notificationPayload.notificationType
                                    )
                                }

                                "alert" -> {
                                    // Even in this stack, the alert opens the sfcore
                                    // AlertNotificationActivity, the same class imported at the
                                    // top of the file.
                                    val intent = Intent(context, com.oblalin.aurora.sfcore.utils.AlertNotificationActivity::class.java)
                                    intent.putExtra("comingFrom", "pushNotification")
                                    notificationBuilder.showNotification(
                                        intent,
                                        notificationPayload.notificationText,
                                        notificationPayload.notificationId,
                                        notificationPayload.notificationType
                                    )
                                }

                                "content_feed", "home_feed" -> {
                                    // Feed types go whole to showFeedNotification, with no intent
                                    // built here.
                                    notificationBuilder.showFeedNotification(notificationPayload)
                                }
                            }
                        }

                        // As in the first stack, only the log text depends on isActionable, and
                        // null counts as not actionable.
                        if (notificationPayload.isActionable == true) {
                            ErrorLogger.log(
                                "PushNotification",
                                "broadcast to update Notification actionable UI " + notificationPayload.notificationId
                            )
                        } else {
                            ErrorLogger.log(
                                "PushNotification",
                                "broadcast to update Notification activity UI" + notificationPayload.notificationId
                            )
                        }
                        // Posted for every payload that passed segmentation. This stack passes 22
                        // where the first passes 5.
                        Handler(Looper.getMainLooper())
                            .post(SwitchRunnable(notificationPayload, 22))
                        ErrorLogger.log(
                            "PushNotification",
                            "broadcast to update notification count" + notificationPayload.notificationId
                        )
                    }
                }

                Objects.toString(remoteMessage.data)
                val cachedBaseUrl = app.session.SessionState.cachedBaseUrl
                }

        }
    }

    /**
     * Firebase calls this when it issues or rotates the registration token. Each stack caches the
     * new value, then, if the stored values it checks are present, hands a sync coroutine a token
     * read back from AppPreferences.getFcmToken() or e_2.n() rather than the argument itself.
     */
    override fun onNewToken(token: String) {
        if (App.getAppType() == 1) {
            // The handler is needed here only for its fcmRepository, so it is created if no
            // message has arrived yet.
            if (FcmMessageHandler.instance == null) {
                FcmMessageHandler.instance = FcmMessageHandler(application)
            }
            val aH = FcmMessageHandler.instance as FcmMessageHandler

            AppPreferences.getInstance()
            // Worked: cached "a" and new "b" stores "b"; cached "b" and new "b" stores nothing and
            // skips the analytics put; an empty cache always takes the new token. Unlike the
            // second stack, the token argument itself is not checked for emptiness.
            if (!AppUtils.isNonEmpty(SessionStore.fcmToken) ||
                SessionStore.fcmToken != token
            ) {
                SessionStore.fcmToken = token
                // The token is recorded in AnalyticsTracker only for a logged-in user; otherwise
                // it is cached in SessionStore alone.
                if (AppPreferences.isUserLoggedIn()) {
                    AnalyticsTracker.getInstance().put("fcmToken", token)
                }
            }

            // Sync needs a non-null preference token and a non-empty bundle code; for example, a
            // bundle code of "" leaves sessionValid false, and nothing is sent. This reads
            // AppPreferences.getFcmToken(), not the SessionStore value just written.
            var sessionValid = false
            if (AppPreferences.getFcmToken() != null &&
                AppPreferences.getBundleCode() != null
            ) {
                sessionValid = AppPreferences.getBundleCode().length > 0
            }
            if (sessionValid) {
                // The repository, Dispatchers.IO combined with SplashExceptionHandler(2), and a
                // Ref.ObjectRef holding the preference token go to FcmTokenUpdateCoroutine, which
                // is passed to v.K with GlobalScope.
                val ref = aH.fcmRepository
                val exceptionHandler = SplashExceptionHandler(2)
                // Ref.ObjectRef is the Kotlin runtime's mutable box for captured variables, so the
                // coroutine receives a holder whose element can be read or replaced, rather than a
                // bare string.
                val tokenRef = Ref.ObjectRef<String?>()
                tokenRef.element = AppPreferences.getFcmToken()
                v.K(GlobalScope, Dispatchers.IO + exceptionHandler, null, FcmTokenUpdateCoroutine(tokenRef, ref, null), 2)
            }
        } else {
            // Same lazy creation as in onMessageReceived; this stack needs the handler's
            // component.
            if (ZeusFcmMessageHandler.instance == null) {
                ZeusFcmMessageHandler.instance = ZeusFcmMessageHandler(application)
            }
            val notificationBuilder = ZeusFcmMessageHandler.instance as ZeusFcmMessageHandler

            var sessionValid = false

            e_2.r()
            // Worked: an empty token is ignored. A non-empty token replaces AppGlobals.fcmToken
            // when it differs from it or when that cache is empty. The analytics put happens only
            // when e_2.P() is true.
            if (ZeusUtils.isNonEmpty(token) &&
                ( !ZeusUtils.isNonEmpty(AppGlobals.fcmToken) ||
                        AppGlobals.fcmToken != token )
            ) {
                AppGlobals.fcmToken = token
                if (e_2.P()) {
                    ZeusAnalyticsTracker.getInstance().put("fcmToken", token)
                }
            }
            // sessionValid needs e_2.n() to be non-null and e_2.r().k() to be non-empty; with
            // either missing, the token is cached but not synced.
            if (e_2.n() != null && e_2.r().k() != null){
                sessionValid = e_2.r().k().isNotEmpty()
            }

            if (sessionValid) {
                // Mirrors the first stack: the component, Dispatchers.IO with
                // SplashExceptionHandler(4), and a box holding e_2.n() go to
                // FcmTokenSyncCoroutine, which is passed to v.K with GlobalScope.
                val ref = notificationBuilder.component
                val exceptionHandler = SplashExceptionHandler(4)
                val tokenRef = Ref.ObjectRef<String?>()
                tokenRef.element = e_2.n()
                v.K(GlobalScope, Dispatchers.IO + exceptionHandler, null, FcmTokenSyncCoroutine(tokenRef, ref, null), 2)
            }
        }

    }

}
