package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import android.view.View
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew

/**
 * Scroll handling of the type-2 screens; kind 4 is the profile, whose pull-to-refresh works only
 * while its page is scrolled to the top.
 */
class ScrollChangeListener(private val target: Any, private val kind: Int) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            4 -> (target as ProfileFragmentNew).rootView?.get()
                ?.findViewById<View>(R.id.activity_main_swipe_refresh_layout)?.isEnabled = scrollY == 0
        }
    }
}
