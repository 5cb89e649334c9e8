package app.eventdetail.ui

import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import app.config2.AppPreferences
import com.simpplr.cb.envestnet.R
import feed.event.RefreshEvent
import io.reactivex.functions.Consumer
import network.NetworkState
import network.NetworkStateEvent

/**
 * The app's handlers of bus events (its own code); [kind] picks the screen [target] is: 7 the
 * type-2 reply screen, which shows an offline notice while the device has no connection, a
 * connected one when it is back, and loads the post again then, if the post could not be loaded;
 * 4 the type-1 search screen, whose toolbar, tab line and progress bar take the brand colour again
 * on a brand-colour refresh (a [RefreshEvent] of type 0); 0 the type-1 event detail, whose translation failed: its progress bar goes and a short message
 * says so.
 */
class ErrorConsumer(private val target: Any?, private val kind: Int) : Consumer<Any> {

    private val hideBar = Runnable { (target as ReplyFragment).snackbarTextView.visibility = View.GONE }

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
            4 -> {
                val fragment = target as com.oblalin.aurora.sfcore.navigation_drawer.Search.SearchDetailFragment
                if (event !is RefreshEvent || event.type != 0 || fragment.toolbar == null) return
                val color = AppPreferences.getBrandColor()
                fragment.toolbar.setBackgroundColor(color)
                fragment.tabLayout?.setSelectedTabIndicatorColor(color)
                val tint = android.content.res.ColorStateList.valueOf(color)
                fragment.progressBar?.run { progressTintList = tint; backgroundTintList = tint; indeterminateTintList = tint }
            }
            7 -> {
                val fragment = target as ReplyFragment
                if (event !is NetworkStateEvent || !fragment.isAdded) return
                val bar = fragment.snackbarTextView
                if (event.isDeviceConnected || event.state == NetworkState.NETWORK_STATE_CONNECTED) {
                    // The offline bar gives way to the connected one for 2 s.
                    if (bar.visibility == View.VISIBLE) {
                        bar.setText(R.string.common_connected)
                        bar.postDelayed(hideBar, 2000L)
                    }
                    if (fragment.isFirstLoad) fragment.loadReplies()
                } else {
                    bar.removeCallbacks(hideBar)
                    bar.setText(R.string.error_offline_message)
                    bar.visibility = View.VISIBLE
                }
            }
        }
    }
}
