package app.eventdetail.ui

import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.simpplr.cb.envestnet.R
import io.reactivex.functions.Consumer
import network.NetworkStateEvent

/**
 * The app's handlers of bus events (its own code); [kind] picks the screen [target] is: 7 the
 * type-2 reply screen, which shows an offline notice while the device has no connection and loads
 * the post again once it is back, if the post could not be loaded; 0 the type-1 event detail,
 * whose translation failed: its progress bar goes and a short message says so.
 */
class ErrorConsumer(private val target: Any?, private val kind: Int) : Consumer<Any> {

    override fun accept(event: Any) {
        when (kind) {
            0 -> {
                val fragment = target as com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
                val root = fragment.view ?: return
                root.findViewById<View>(R.id.progress_bar_top_detail)?.visibility = View.GONE
                android.widget.Toast.makeText(root.context, R.string.error_something_went_wrong, android.widget.Toast.LENGTH_SHORT).show()
            }
            1 -> {
                // The type-1 page detail, whose translation failed: the same as 0.
                val fragment = target as com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
                val root = fragment.view ?: return
                root.findViewById<View>(R.id.progress_bar_top_detail)?.visibility = View.GONE
                android.widget.Toast.makeText(root.context, R.string.error_something_went_wrong, android.widget.Toast.LENGTH_SHORT).show()
            }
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
