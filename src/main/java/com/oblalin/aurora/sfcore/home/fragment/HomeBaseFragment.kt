package com.oblalin.aurora.sfcore.home.fragment

import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.simpplr.cb.envestnet.R

/** Base of the type-1 home screens (the home dashboard and a site's home). */
abstract class HomeBaseFragment : BaseFragment() {

    /** Shows or stops the pull-to-refresh spinner of the screen's list, when it has one. */
    fun setRefreshing(refreshing: Boolean) {
        view?.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout)?.setRefreshing(refreshing)
    }
}
