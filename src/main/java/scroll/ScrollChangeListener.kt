/*
 * Acts on every scroll change, whatever its direction or distance, and finds the pull-to-refresh
 * layout afresh in the fragment's current view each time.
 */
package scroll

import androidx.core.widget.NestedScrollView
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.simpplr.cb.envestnet.R

/** A scroll of the event screen turns pull-to-refresh back on and stops its spinner. */
class ScrollChangeListener(private val fragment: EventDetailFragment, private val kind: Int) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // When the fragment has no view (not yet created or already destroyed) or the view lacks
        // this layout, nothing happens.
        val refreshLayout = fragment.view?.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout) ?: return
        refreshLayout.isEnabled = true
        refreshLayout.setRefreshing(false)
    }
}
