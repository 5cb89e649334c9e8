/*
 * Decodes the same text twice with Gson: first as a NotificationItem for routing, then as a
 * MessageBody whose category is mapped to a page name. A nonempty page publishes the raw text
 * through the PackageVisibilityChecker publisher and an ActiveFlag through the ProfileEvents
 * subject. The checker singleton is created on first use under a lock on its class.
 */
package app.socket

import eventbus.ProfileEvents
import app.core.PackageVisibilityChecker
import app.core2.ErrorLogger
import app.ui.AppUtils
import app.events3.ActiveFlag
import app.events3.CountHolder
import app.events3.TextHolder
import app.model.NotificationItem
import app.payload.MessageBody
import eventbus.EventBus
import com.google.gson.Gson
import com.google.gson.internal.e_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import okio.v

/**
 * Parses one socket message. The state-update category goes to the listener's channel unchanged,
 * app-config and user-profile changes post count codes 1010 and 1011, and mapped categories raise
 * notification events. Every exception but cancellation is printed and dropped.
 */
suspend fun handleSocketMessage(coroutineScope: CoroutineScope, text: String, listener: SocketListener) {
    try {
        val item: NotificationItem = Gson().fromJson(text, NotificationItem::class.java)
        if (!AppUtils.isNonEmpty(item.category)) return
        // The match is exact and case-sensitive; the SocketUpdate carries the original text and no
        // exception.
        if (item.category.equals("Update_Activity_Notification_State")) {
            listener.channel.send(SocketUpdate(text, null))
        } else {
            // Both change types are checked before the MessageBody parse and return early, so such
            // messages never reach the page mapping.
            if (item.details.changeType == "app-config") {
                val countHolder = CountHolder()
                countHolder.count = 1010
                EventBus.getInstance().post(countHolder)
                return
            }
            if (item.details.changeType == "user-profile") {
                val countHolder = CountHolder()
                countHolder.count = 1011
                EventBus.getInstance().post(countHolder)
                return
            }
            if (!AppUtils.isNonEmpty(text)) return

            val socket: MessageBody? = Gson().fromJson(text, MessageBody::class.java)
            if (socket == null) return

            // If v.M yields like_my_post, the page is homeFeed; any value not listed gives an
            // empty page, so nothing is published.
            val notificationPage = when (v.M(socket.category)) {
                "site_membership_request", "site_membership_response", "change_site_role" -> "site"
                "content_approval_request", "content_approval_response", "my_content_like", "my_content_post",
                "add_media_to_album", "add_content_feedback" -> "content"
                "like_my_post", "mentions_me_in_reply", "mentions_me_in_post" -> "homeFeed"
                "like_my_reply", "comments_on_my_post", "replied_on_my_liked_post", "my_content_file_post" -> "contentFeed"
                "must_read" -> "mustRead"
                else -> ""
            }
            if (AppUtils.isNonEmpty(notificationPage)) {
                val showPrefrenceDialog = TextHolder()
                showPrefrenceDialog.text =
                    text
                // The outer check skips the lock once the instance exists; the inner one stops two
                // threads from both constructing it.
                if (PackageVisibilityChecker.instance == null) {
                    synchronized(PackageVisibilityChecker::class.java) {
                        if (PackageVisibilityChecker.instance == null) {
                            PackageVisibilityChecker.instance = PackageVisibilityChecker(0)
                        }
                    }
                }
                PackageVisibilityChecker.instance!!.publisher.onNext(showPrefrenceDialog)
                val showDeactivePanel = ActiveFlag()
                showDeactivePanel.active = true
                // Adds one to the value from e_2.D and passes the result to e_2.o0, once per
                // published notification.
                e_2.o0(e_2.D() + 1)
                // A failure here is printed and also logged through ErrorLogger, and it does not
                // undo the publisher call or the count update above.
                try {
                    ProfileEvents.getInstance().subject.onNext(showDeactivePanel)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ErrorLogger.logException(ex)
                }
            }
        }
    } catch (ex: CancellationException) {
        // Cancellation is rethrown so the calling coroutine still stops; every other exception
        // ends here.
        throw ex
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
