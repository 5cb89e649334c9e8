package eventdetail

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.oblalin.aurora.sfcore.show_all.AlertsActivity
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment as SfEventDetailFragment
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment as ZeusEventDetailFragment

/**
 * Clicks of the event detail screens; [kind] picks the action and with it the type of [target]:
 * 0 opens the alerts from the type-1 alert badge, 1 on type 1 reloads from the state view and on
 * type 2 closes the in-page search, 2 opens the type-2 in-page search.
 */
class EventDetailClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as SfEventDetailFragment
                val activity = fragment.activity ?: return
                activity.startActivity(Intent(activity, AlertsActivity::class.java))
            }
            1 -> if (target is SfEventDetailFragment) {
                target.loadContent(false)
            } else {
                val fragment = target as ZeusEventDetailFragment
                fragment.searchLayout?.visibility = View.GONE
                fragment.searchResultLayout?.visibility = View.GONE
                fragment.pageSearchQuery = ""
                (fragment.getCachedView(R.id.webView) as WebView).clearMatches()
            }
            else -> {
                val fragment = target as ZeusEventDetailFragment
                fragment.searchLayout?.visibility = View.VISIBLE
            }
        }
    }
}
