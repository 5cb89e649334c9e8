/*
 * Reuses the shared direct reports screen, selecting app type 2 and supplying its own
 * pull-to-refresh handler.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import zeus.recognition.listeners.FragmentActionListener

/** A person's direct reports (type 2): loaded over the type-2 people service. */
class ProfileDirectReportsFragment : com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileDirectReportsFragment() {
    override val appType = 2

    /**
     * Wraps a FragmentActionListener in the layout's listener interface and forwards both the
     * refresh and pull-distance calls unchanged.
     */
    override fun refreshListener(): PullRefreshLayout.OnRefreshListener {
        val listener = FragmentActionListener(this, 14)
        return object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() = listener.onRefresh()
            override fun onRefreshDistance(distance: Int, rate: Float) = listener.onRefreshDistance(distance, rate)
        }
    }
}
