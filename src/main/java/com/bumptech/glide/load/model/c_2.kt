/*
 * Sends a pull-to-refresh to the screen held in target, chosen by f. The published content, the
 * award picker and the two page show-all lists reload from their start. Any other f does nothing.
 */
package com.bumptech.glide.load.model

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfilePublishedContent
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment

/** Pull-to-refresh of the app's lists; [f] picks the screen that [target] is. */
class c_2(private val target: Any, private val f: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (f) {
            0 -> (target as ProfilePublishedContent).run {
                shouldRefresh = true
                // A missing profile id is sent as an empty string. A null contentViewModel throws
                // NullPointerException.
                contentViewModel!!.loadContents(0, profileId ?: "")
            }
            9 -> (target as SelectAwardFragment).viewModel.loadAwards(true)
            13 -> (target as PageCategoryShowAllFragment).loadData(true)
            14 -> (target as PageListingFragment).loadData(true)
        }
    }
}
