package app.image

import android.webkit.ValueCallback
import app.awards.filter.FeedAdapter
import app.ui.AlertsAdapter
import app.ui.UrlValueCallback
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorActivityFragment

/**
 * Receives the link that the page script turned into JSON and opens it from the host's context.
 * [kind] names the host; links resolved against the stored base URL (6, 7, 8) take the first
 * opener, those resolved against the session base URL (10, 11, 12) the other.
 */
class JsResultCallback(private val target: Any, private val kind: Int) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val callback = when (kind) {
            6 -> UrlValueCallback(target as PeerAwardDetailActivity, 0)
            7 -> UrlValueCallback((target as DraleLorActivityFragment).requireContext(), 0)
            8 -> UrlValueCallback((target as AlertsAdapter).context, 0)
            10 -> UrlValueCallback((target as com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment).requireContext(), 1)
            11 -> UrlValueCallback((target as FeedAdapter).context ?: return, 1)
            else -> UrlValueCallback((target as AlertsAdapter).context, 1)
        }
        callback.onReceiveValue(value)
    }
}
