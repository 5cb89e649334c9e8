/*
 * Turns push payloads into system notifications. handleFeed and handleContent each build an Intent
 * for their target screen from a FeedPushPayload, hand it to sendNotification, then log the
 * intent's extras through intentToString. sendNotification adds the notification extras and a
 * unique action, wraps the intent in a one-shot PendingIntent, creates the "default" channel on
 * Android O and later, and posts under a random id. The companion holds a settable instance and
 * the extras formatter.
 */
package fcm

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.config2.AppPreferences
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.simpplr.cb.envestnet.R
import logging.Logger
import notification.FeedPushPayload
import repository.TokenRepository
import java.util.Locale
import java.util.Random

/** Builds and posts the push notifications of app type 1 (the sfcore screens). */
class FcmMessageHandler(val application: Application) {

    /** Sends the push token to the back end. */
    val fcmRepository = TokenRepository()

    /** Feed notifications open the post (or its comment) in FeedBaseActivity. */
    fun handleFeed(payload: FeedPushPayload) {
        val feedIntent = Intent(application, FeedBaseActivity::class.java)
            .putExtra("contentType", payload.contentType)
            .putExtra("feedId", payload.feedId)
            .putExtra("siteId", payload.siteId)
            .putExtra("commingFrom", payload.feedId)
            .putExtra("feedCommentId", payload.feedCommentId)
            .putExtra("comingFromNotification", true)
            .putExtra("id", payload.contentId)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        sendNotification(feedIntent, payload.notificationText, payload.notificationId, payload.notificationType)
        Logger.log("PushNotification", payload.notificationType + " data " + intentToString(feedIntent))
    }

    /** Content notifications open the page, event, album or blog post in DetailActivity_All. */
    fun handleContent(contentType: String, payload: FeedPushPayload) {
        // Null counts as not must-read but not as actionable: isMustRead null with isActionable
        // true gives true, while isMustRead true always gives false.
        val actionable = payload.isMustRead != true && payload.isActionable == true
        val intent = Intent(application, DetailActivity_All::class.java)
            .putExtra("title", payload.notificationText)
            .putExtra("showApprovreject", actionable)
            .putExtra("mediaId", "")
            .putExtra("screenName", "push_notification")
            .putExtra("appRuningStatus", AppPreferences.getAppRunningStatus())
            .putExtra("contentId", payload.contentId)
            .putExtra("message_id", payload.messageId)
            .putExtra("siteId", payload.siteId)
        // Lowercasing with Locale.ROOT lets "Album" or "BLOG_POST" match. Any other type adds no
        // contentType extra, and the notification is still posted.
        when (contentType.lowercase(Locale.ROOT)) {
            "album" -> intent.putExtra("contentType", "AlbumDetail").putExtra("AlbumDetail_Activity", true).putExtra("content", true)
            "page" -> intent.putExtra("contentType", "PageDetail")
            "event" -> intent.putExtra("contentType", "EventDetail").putExtra("EventDetail_Activity", true).putExtra("content", true)
            "blog_post", "blogpost" -> intent.putExtra("contentType", "BlogDetail").putExtra("BlogDetail_Activity", true).putExtra("content", true)
        }
        sendNotification(intent, payload.notificationText, payload.notificationId, payload.notificationType)
        Logger.log("PushNotification", "content $contentType data " + intentToString(intent))
    }

    /** Posts a notification that opens intent. A null intent posts nothing. */
    fun sendNotification(intent: Intent?, messageBody: String?, notificationId: String?, notificationType: String?) {
        // With a null intent nothing is posted, but the log line at the end still runs.
        if (intent != null) {
            // A distinct action keeps each PendingIntent from matching an older one with stale extras.
            intent.setAction(System.currentTimeMillis().toString())
            intent.putExtra("from_GCM", true)
            intent.putExtra("fromNotification", "yes")
            intent.putExtra("notificationID", notificationId)
            intent.putExtra("notificationType", notificationType)
            // The request code is the current time in milliseconds truncated to Int. FLAG_ONE_SHOT
            // lets the tap fire only once, and FLAG_IMMUTABLE keeps the extras set above from
            // being changed.
            val pendingIntent = PendingIntent.getActivity(
                application, System.currentTimeMillis().toInt(), intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26. Creating the same id on every post leaves the
            // existing channel in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel("default", "Oblalin", NotificationManager.IMPORTANCE_HIGH)
                )
            }
            // The channel id must match the "default" channel created above, or the notification
            // is not shown on Android O and later.
            val builder = NotificationCompat.Builder(application.applicationContext, "default")
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentText(messageBody)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
            // The id falls in 100000..999999 and is random, so a new push shows beside earlier
            // ones instead of replacing them.
            notificationManager.notify(100000 + Random().nextInt(900000), builder.build())
        }
        Logger.log("PushNotification", "notification posted for $notificationId")
    }

    companion object {
        /**
         * Starts null and holds whichever handler a caller stores.
         */
        @JvmStatic
        var instance: FcmMessageHandler? = null

        /** The intent's extras as "key : value " pairs, null values as NULL; null without extras. */
        @JvmStatic
        fun intentToString(intent: Intent): String? {
            val extras = intent.extras ?: return null
            val sb = StringBuilder()
            // Pairs come in the bundle's key-set order. For example, feedId "42" and a null siteId
            // give "feedId : 42 siteId : NULL ", with a trailing space.
            for (key in extras.keySet()) {
                sb.append(key).append(" : ").append(extras.get(key) ?: "NULL").append(' ')
            }
            return sb.toString()
        }
    }
}
