/*
 * Builds a notification-state message, sends it through the client held in g_2.v_2, and parses
 * every reply on the returned channel as a StatusResponse. When that client is null, nothing
 * happens.
 */
package app.socket

import app.model.page.StatusResponse
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend fun markNotificationRead(coroutineScope: CoroutineScope, category: String, notificationId: String) {
    var socketClient = g_2.v_2

    if (socketClient != null) {
        var text = ""
        // Keys and values are single-quoted. Any category other than these two leaves text empty,
        // and the empty string is still sent.
        if (category == "markNotificationRead") {
            var builder = StringBuilder()
            builder.append(
                "{'message': {'category': 'Update_Activity_Notification_State'," +
                        "'details': {'state': 'read','notification_id':'"
            ).append(
                notificationId
            )
            builder.append("' } }}")
            text = builder.toString()
        } else if (category == "markAllNotificationSeen") {
            text =
                "{'message': {'category': 'Update_Activity_Notification_State'," +
                        "'details': {'state': 'seen',}}}"
        }
        val channel = socketClient.sendMessage(text)

        if (channel != null) {
            // consumeEach keeps reading until the channel closes, so this call suspends for as
            // long as the channel stays open.
            channel.consumeEach {
                if (it.exception == null) {
                    val responseType =
                        StatusResponseType()
                    val statusResponse = Gson().fromJson<StatusResponse>(
                        it.text,
                        responseType.type
                    )
                    if (statusResponse != null) {
                        val isSeen = statusResponse.status == "200"
                    }
                }
            }
        }
    }
}
