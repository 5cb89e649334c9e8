package androidx.appcompat.app

import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.config2.AppPreferences
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity
import com.simpplr.cb.envestnet.R
import network.NetworkState
import network.NetworkStateEvent

/**
 * Work posted to a screen's main thread; [kind] picks the screen and [first]/[second] carry what
 * it needs. Kind 20: the full-screen media viewer's offline banner (event, viewer).
 */
class t0_2(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            18 -> {
                // A screen's online and offline banners follow the connection.
                val event = first as NetworkStateEvent
                val activity = second as com.oblalin.aurora.commons.activity.CommonNetworkActivity
                when (event.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> if (!activity.alreadyconnected) activity.showOnlineMode()
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> activity.showOfflineMode()
                    else -> {
                    }
                }
            }
            20 -> {
                val event = first as NetworkStateEvent
                val viewer = second as LanleTecActivity
                if (viewer.textViewOfflineText == null) {
                    viewer.textViewOfflineText = viewer.findViewById(R.id.textViewOfflineText)
                }
                val banner = viewer.textViewOfflineText!!
                when (event.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> if (!viewer.alreadyconnected) {
                        AppPreferences.setNetworkAvailable(true)
                        banner.visibility = View.VISIBLE
                        banner.setBackgroundColor(viewer.getColor(R.color.warning1))
                        banner.text = viewer.resources.getString(R.string.common_connected)
                        // The "back online" banner stays for 2 s, then the media reloads.
                        val hide = Runnable {
                            banner.visibility = View.GONE
                            viewer.loadMedia(true)
                        }
                        banner.setTag(R.id.textViewOfflineText, hide)
                        banner.postDelayed(hide, 2000L)
                        viewer.onConnectivityChanged(true)
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        AppPreferences.setNetworkAvailable(false)
                        banner.removeCallbacks(banner.getTag(R.id.textViewOfflineText) as? Runnable)
                        banner.visibility = View.VISIBLE
                        banner.setBackgroundColor(Color.BLACK)
                        banner.text = viewer.resources.getString(R.string.common_offline)
                        banner.setTextColor(viewer.getColor(R.color.white_90))
                        viewer.onConnectivityChanged(false)
                    }
                    else -> {
                    }
                }
            }
            // An event's RSVP note (event screen, note) longer than four lines is cut there with a
            // "see more" link that shows it whole, as type 2's event screen does.
            21 -> {
                val answer = (first as com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment).getCachedView(R.id.rsvpAnswerTextView) as TextView
                if (answer.lineCount > 4) {
                    val more = "..." + answer.context.getString(R.string.common_see_more)
                    val cut = SpannableString(answer.text.subSequence(0, answer.layout.getLineVisibleEnd(3) - (more.length - 3)).toString() + more)
                    cut.setSpan(ForegroundColorSpan(com.google.gson.internal.e_2.g()), cut.length - more.length, cut.length, 33)
                    cut.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            answer.maxLines = Int.MAX_VALUE
                            answer.text = second as String
                        }
                    }, cut.length - more.length, cut.length, 0)
                    answer.maxLines = 4
                    answer.movementMethod = LinkMovementMethod.getInstance()
                    answer.text = cut
                }
            }
            // The People filter's typed search (people tab, search key): the chosen filter's values
            // that match it, from the first page.
            29 -> (first as com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment).let {
                it.peopleFilterViewModel.loadData(second as String, 0, it.selectedFilter, it.pageSize)
            }
            // The search page reported its searched key (value, search fragment).
            22 -> app.search.GarlanixSearchCallback(second as com.oblalin.aurora.sfcore.garlanix.GarlanixSearchFragment, 0).invoke(first)
            else -> throw UnsupportedOperationException("t0_2 kind $kind")
        }
    }
}
