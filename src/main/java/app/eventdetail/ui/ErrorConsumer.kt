package app.eventdetail.ui

import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.simpplr.cb.envestnet.R
import io.reactivex.functions.Consumer
import network.NetworkStateEvent

/**
 * The app's handlers of bus events (its own code); [kind] picks the screen [target] is: 7 the
 * type-2 reply screen, which shows an offline notice while the device has no connection and loads
 * the post again once it is back, if the post could not be loaded.
 */
class ErrorConsumer(private val target: Any?, private val kind: Int) : Consumer<Any> {

    override fun accept(event: Any) {
        when (kind) {
            7 -> {
                val fragment = target as ReplyFragment
                if (event !is NetworkStateEvent || !fragment.isAdded) return
                if (event.isDeviceConnected) {
                    fragment.snackbarTextView.visibility = View.GONE
                    if (fragment.isFirstLoad) fragment.loadReplies()
                } else {
                    fragment.snackbarTextView.setText(R.string.error_offline_message)
                    fragment.snackbarTextView.visibility = View.VISIBLE
                }
            }
        }
    }
}
