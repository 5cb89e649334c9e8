/*
 * Posts a high-priority system notification that opens FeedBaseActivity for a feed push payload.
 * showFeedNotification turns the payload into an Intent carrying the feed, site, comment and
 * content ids, then passes it to showNotification. showNotification adds notification extras,
 * wraps the intent in a one-shot PendingIntent, creates the "default" channel where needed and
 * posts under a random id. Afterwards, the same intent, now extended, is written to ErrorLogger
 * through extrasToString. The app component is built and injected in the constructor, before any
 * of these calls can run.
 */
package app.push

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.core2.ErrorLogger
import app.sync2.AppSessionSync
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import app.feed3.DaggerAppComponent
import notification.FeedPushPayload

class PushNotifier(val application: Application) {
    @JvmField
    var component: AppSessionSync? = null

    init {
        // Building and injecting here ties injection to construction, so it happens once per
        // PushNotifier.
        val builder = DaggerAppComponent.builder()
        builder.networkModule = retrofit2.a_2()
        val appComponent = builder.build()
        appComponent.inject(this)
    }

    fun showFeedNotification(notificationPayload: FeedPushPayload) {
        // Any type other than "home_feed" is logged under the "content_feed" tag.
        ErrorLogger.log("PushNotification", (if (notificationPayload.notificationType == "home_feed") "home_feed" else "content_feed") + ' ' + notificationPayload.notificationId)
        // SINGLE_TOP makes Android reuse FeedBaseActivity when it is already on top of its task
        // instead of starting another copy; commingFrom carries the feedId value.
        val feedIntent = Intent(application, FeedBaseActivity::class.java)
            .putExtra("contentType", notificationPayload.contentType)
            .putExtra("feedId", notificationPayload.feedId)
            .putExtra("siteId", notificationPayload.siteId)
            .putExtra("commingFrom", notificationPayload.feedId)
            .putExtra("feedCommentId", notificationPayload.feedCommentId)
            .putExtra("comingFromNotification", true)
            .putExtra("id", notificationPayload.contentId)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        showNotification(
            feedIntent,
            notificationPayload.notificationText,
            notificationPayload.notificationId,
            notificationPayload.notificationType
        )
        // Runs after showNotification has changed the same intent, so the dump also lists
        // from_GCM, notificationID and the other extras added there.
        ErrorLogger.log("PushNotification", (if (notificationPayload.notificationType == "home_feed") "home_feed data" else "content_feed data") + ' ' + extrasToString(feedIntent))

    }

    /**
     * With a null intent, no notification is posted and only the final log line is written.
     */
    fun showNotification(intent: Intent?, messageBody: String?, notificationId: String?, notificationType: String?) {
        if (intent != null) {
            val defaultSoundUri = android.media.RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // A fresh action string makes each intent distinct for PendingIntent matching, so a
            // new notification does not reuse the target of an earlier one.
            intent.setAction(System.currentTimeMillis().toString())
            intent.putExtra("from_GCM", true)
            intent.putExtra("fromNotification", "yes")
            intent.putExtra("notificationID", notificationId)
            intent.putExtra("notificationType", notificationType)
            intent.putExtra("appRuningStatus", e_2.d())
            // The request code is the current time cut down to an Int; FLAG_ONE_SHOT lets the
            // intent fire only once, and FLAG_IMMUTABLE stops other apps from changing it.
            val pendingIntent = PendingIntent.getActivity(
                application, System.currentTimeMillis().toInt(), intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from Android 8.0; creating "default" again on later
            // calls keeps the existing channel and does not overwrite a user-changed importance.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                val channel:NotificationChannel = NotificationChannel("default","Oblalin", NotificationManager.IMPORTANCE_HIGH)
                channel.description = "Oblalin Description"
                notificationManager.createNotificationChannel(channel)
            }

            val notificationColor = e_2.g()
            // The "default" channel id must match the channel created above for the notification
            // to show on Android 8.0 and later.
            val noti = NotificationCompat.Builder(application.applicationContext, "default")
            noti.setSmallIcon(R.drawable.ic_stat_name)
            noti.setColor(notificationColor)
            noti.setContentText(messageBody)
            val s = NotificationCompat.BigTextStyle()
            s.bigText(messageBody)
            noti.setStyle(s)
            noti.setNumber(e_2.D())
            noti.setPriority(NotificationCompat.PRIORITY_MAX)
            noti.setAutoCancel(true)
            noti.setSound(defaultSoundUri)
            noti.setContentIntent(pendingIntent)
            noti.setContentIntent(pendingIntent)
            noti.setAutoCancel(true)

            // The id falls between 100000 and 999999, so a new notification usually adds to the
            // shade instead of replacing an earlier one.
            notificationManager.notify(100000 + java.util.Random().nextInt(900000), noti.build())
        }
        // Logged whether or not a notification was posted.
        ErrorLogger.log("PushNotification", "applyaction called with notificationId $notificationId")
    }




    companion object {
        @Volatile
        var instance: PushNotifier? = null
        /**
         * Builds one string of "key : value " pairs in the order the Bundle's key set yields them,
         * and returns null when the intent has no extras.
         */
        fun extrasToString(intent: Intent): String? {
            var result: String? = null
            val extras = intent.extras
            if (extras != null) {
                val it: Iterator<*> = extras.keySet().iterator()
                while (true) {
                    val current: String? = result
                    if (!it.hasNext()) {
                        return current
                    }
                    val key = it.next() as String?
                    val sb = StringBuilder()
                    sb.append(current)
                    sb.append(key)
                    sb.append(" : ")
                    var value = extras[key]
                    // A null extra value is written as the text "NULL".
                    if (value == null) {
                        value = "NULL"
                    }
                    sb.append(value)
                    sb.append(' ')
                    result = sb.toString()
                }
            }
            return result
        }
    }
}
