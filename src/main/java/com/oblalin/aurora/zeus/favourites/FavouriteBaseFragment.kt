/*
 * Builds the favourites screen as a ViewPager of tabs for sites, people, content, an optional feed
 * and files, linked to a TabLayout that takes its labels from the adapter titles. The feed tab is
 * added only when the start-page string does not contain "timeline". The pager therefore holds
 * four or five pages, with the files tab at index 3 or 4. The pagerAdapter field is shared with
 * trackTabAnalytics, which uses its count to tell those two layouts apart. Analytics are sent for
 * the tab opened from the "positions" argument and again on each page change.
 */
package com.oblalin.aurora.zeus.favourites

import app.analytics.AnalyticsLogger
import app.analytics.FavouriteType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.favourites.content.view.FavouriteContentFragment
import com.oblalin.aurora.zeus.favourites.files.view.FavoriteFileFragment
import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment
import com.oblalin.aurora.zeus.teltavan.views.TeltaVanFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.ViewPagerAdapter
import app.devicetoken.ConnectConstants
import app.devicetoken.ContentSource
import app.devicetoken.MyUtility
import databinding.ActivityFavouritesBinding

class FavouriteBaseFragment : BaseFragment() {
    /**
     * Null until onViewCreated creates it; trackTabAnalytics reads its page count.
     */
    var pagerAdapter: ViewPagerAdapter? =
        null
    lateinit var binding: ActivityFavouritesBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_favourites, container, false)
        binding.setLifecycleOwner(this)
        AnalyticsLogger.getInstance().javaClass
        // Records one list-view event named "favoritelisting" each time the view is created.
        AnalyticsLogger.logListView("favoritelisting")
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.setScrollDurationFactor(0.2)
        // Keeps up to three pages on each side of the current one alive, so from the middle tab
        // all five pages stay created.
        binding.viewPager.setOffscreenPageLimit(3)
        pagerAdapter = ViewPagerAdapter(childFragmentManager)
        binding.viewPager.setAdapter(pagerAdapter)
        val fragmentSites = TeltaVanFragment()
        val siteBundle = Bundle()
        // The sites tab reuses TeltaVanFragment, and these arguments make it list favourites.
        siteBundle.putString("site_source", "favorite")
        siteBundle.putInt(
            "listType",
            6
        )
        fragmentSites.arguments = siteBundle
        // The order of the adds fixes the indexes that trackTabAnalytics maps: sites 0, people 1,
        // content 2.
        pagerAdapter?.addFragment(fragmentSites, resources.getString(R.string.common_sites))
        pagerAdapter?.addFragment(FavouritePeopleFragment(), resources.getString(R.string.common_people))
        pagerAdapter?.addFragment(FavouriteContentFragment(), resources.getString(R.string.common_content))
        val startPage = e_2.r().o()
        ConnectConstants.defaultValue
        // Leaving the feed out shifts the files tab from index 4 to index 3.
        if (!startPage.contains("timeline")) {
            pagerAdapter?.addFragment(
                FeedFragment.newInstance("", "me", ContentSource.FAVORITE, "", "", ""), resources.getString(R.string.screen_title_fav_feed)
            )
        }
        pagerAdapter?.addFragment(FavoriteFileFragment(), resources.getString(R.string.common_files))
        pagerAdapter?.notifyDataSetChanged()
        binding.tabLayout.setSelectedTabIndicatorColor(e_2.g())
        // Creates one tab per adapter page using the titles given to addFragment, so it must come
        // after all the adds.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        val bundle = arguments
        if (bundle != null) {
            // getInt returns 0 when "positions" is absent, which opens the sites tab.
            val position = bundle.getInt("positions")
            if (position <= 4) {
                binding.viewPager.setCurrentItem(position)
            }
            // Called directly because the page-change listener is added only after this, so the
            // opening tab would otherwise go unlogged; for example, positions 3 with five tabs
            // opens the feed and logs nothing.
            trackTabAnalytics(position)
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                trackTabAnalytics(position)
            }
        })
        // On phones the tabs are made scrollable through a posted call, so it runs after the tab
        // layout has been laid out; on tablets all tabs stay fixed across the width.
        if (!MyUtility.isTablet()) {
            binding.tabLayout.post { binding.tabLayout.scrollableTabs() }
        } else {
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        }
        setTabsEnabled(false)
        binding.tabLayout.setSelectedTabIndicatorColor(e_2.g())
        // When the host is Home_BaseActivity, the activity sets up its drawer for this screen.
        if (activity is Home_BaseActivity) {
            (activity as Home_BaseActivity).setupDrawer()
        }
    }

    /**
     * Maps a tab index to an analytics event; index 3 sends the files event only when the feed
     * tab is absent, and anything above 4 sends nothing.
     */
    fun trackTabAnalytics(tabPosition: Int) {
        when (tabPosition) {
            0 -> AnalyticsLogger.getInstance().sendDelayed(activity, FavouriteType.Favourite_Site.toString(), null)
            1 -> AnalyticsLogger.getInstance().sendDelayed(activity, FavouriteType.Favourite_People.toString(), null)
            2 -> AnalyticsLogger.getInstance().sendDelayed(activity, FavouriteType.Favourite_Content.toString(), null)
            3 -> if (pagerAdapter?.count == 4) AnalyticsLogger.getInstance().sendDelayed(activity, FavouriteType.Favourite_Files.toString(), null)
            4 -> AnalyticsLogger.getInstance().sendDelayed(activity, FavouriteType.Favourite_Files.toString(), null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /** The favourites screen, opened on its first tab. */
        @JvmStatic
        fun newInstance(): FavouriteBaseFragment = FavouriteBaseFragment()
    }

}
