/*
 * Provides one shared PublishSubject for app-wide events, reached through a lazily created
 * instance, plus a static prompt that asks whether to connect SharePoint. post and dispatch both
 * push an event to every current subscriber.
 */
package core

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.commons.utils.DialogUtils.AccountConnectCallback
import com.simpplr.cb.envestnet.R
import io.reactivex.subjects.PublishSubject

/** App-wide events that tell the drawer to rebuild, and the SharePoint connect prompt. */
class AppEvents {

    /**
     * Because this is a PublishSubject, subscribers receive only the events posted after they
     * subscribe.
     */
    val events: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        events.onNext(event)
    }

    /**
     * This is an alias of post with the same effect.
     */
    fun dispatch(event: Any) = post(event)

    companion object {
        @Volatile
        private var instance: AppEvents? = null

        @JvmStatic
        fun getInstance(): AppEvents =
            instance ?: synchronized(AppEvents::class.java) {
                instance ?: AppEvents().also { instance = it }
            }

        /** Asks to connect SharePoint; the answer goes to callback.action. */
        @JvmStatic
        fun showSharePointConnectDialog(activity: Activity, callback: AccountConnectCallback) {
            // The dialog cannot be cancelled, so back presses and outside taps do not close it,
            // and the answer comes through the OK (true) or Cancel (false) button.
            AlertDialog.Builder(activity)
                .setTitle(R.string.navigation_sharepoint)
                .setMessage(R.string.sharepoint_connect_popup_message)
                .setPositiveButton(R.string.common_ok) { _, _ -> callback.action(true) }
                .setNegativeButton(R.string.common_cancel) { _, _ -> callback.action(false) }
                .setCancelable(false)
                .show()
        }
    }
}
