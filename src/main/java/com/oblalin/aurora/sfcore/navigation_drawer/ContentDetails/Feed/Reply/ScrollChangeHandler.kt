package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew

/**
 * Scroll handling of the type-1 screens; kind 1 is the profile, whose pull-to-refresh works only
 * while its page is scrolled to the top.
 */
class ScrollChangeHandler(private val target: Any, private val kind: Int) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            1 -> (target as ProfileFragmentNew).refreshLayout?.isEnabled = scrollY == 0
        }
    }
}
