/*
 * Supplies a two-page pager: a new apps fragment at position 0 and a new links fragment at any
 * other position, each titled from a string resource.
 */
package com.oblalin.aurora.zeus.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.context.BaseApplication
import com.oblalin.aurora.zeus.launchpad.view.AppsLaunchpadFragment
import com.oblalin.aurora.zeus.launchpad.view.LinksLaunchpadFragment
import com.simpplr.cb.envestnet.R

/** The launchpad's two tabs: its apps, then its links. */
class BindViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * getItem and getPageTitle treat any position other than 0 as the links tab, so this count
     * must change together with them.
     */
    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment =
        if (position == 0) AppsLaunchpadFragment() else LinksLaunchpadFragment()

    override fun getPageTitle(position: Int): CharSequence =
        BaseApplication.instance.getString(if (position == 0) R.string.launchpad_tab_apps else R.string.launchpad_tab_links)
}
