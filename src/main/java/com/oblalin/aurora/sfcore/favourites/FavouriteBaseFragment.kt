/*
 * Builds the Favourites screen as a swipeable pager of child fragments for sites, people, content,
 * an optional feed, files and videos, with a tab strip bound to it. onCreateView inflates the
 * binding and logs a list view. onViewCreated then fills the adapter, links the tabs to the pages,
 * opens the tab named in the arguments and listens for page changes. Both paths go through
 * openTabAt, which reads the feed-mode preference again and must agree with how the tabs were
 * built.
 */
package com.oblalin.aurora.sfcore.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.analytics.FavouriteType as AnalyticsEvent
import analytics2.AnalyticsLogger
import com.google.android.material.tabs.TabLayout
import app.ui.AppUtils
import app.ui.NavigationTab
import app.ui.ShareUrls
import app.config2.AppPreferences
import databinding.SfActivityFavouritesBinding
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.favourites.content.view.FavouriteContentFragment
import com.oblalin.aurora.sfcore.favourites.files.view.FavoriteFileFragment
import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment
import com.oblalin.aurora.sfcore.favourites.video.view.VideoFavouriteFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.ViewPagerAdapter

class FavouriteBaseFragment : BaseFragment() {
    private var pagerAdapter: ViewPagerAdapter? = null
    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    lateinit var binding: SfActivityFavouritesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.sf_activity_favourites, container, false)

        binding.lifecycleOwner = this
        val view: View = binding.root

        AnalyticsLogger.logListView("favoritelisting")

        return view

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.setScrollDurationFactor(0.2)
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on every swipe.
        binding.viewPager.offscreenPageLimit = 3
        // Uses childFragmentManager so the page fragments belong to this fragment's lifecycle.
        pagerAdapter = ViewPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter

        //Site frag
        val teltaVanFragment = TeltaVanFragment()
        val bundle2 = Bundle()
        bundle2.putString("site_source", "favorite")
        bundle2.putInt("listType", 6)
        teltaVanFragment.arguments = bundle2
        pagerAdapter?.addFragment(teltaVanFragment, resources.getString(R.string.common_sites))

        pagerAdapter?.addFragment(FavouritePeopleFragment(), resources.getString(R.string.common_people))






        pagerAdapter?.addFragment(FavouriteContentFragment(), resources.getString(R.string.common_content))
        val feedMode = AppPreferences.getFeedMode()
        val facebookShareUrl = ShareUrls.facebookShareUrl
        // A feed mode containing "timeline" drops the Feed tab, which shifts Files and Videos down
        // one index.
        if (feedMode.contains("timeline")) {
            //NOP
        } else {
            pagerAdapter?.addFragment(FeedFragment.newInstance("", "me", NavigationTab.FAVORITE, "", "", ""), resources.getString(R.string.screen_title_fav_feed))
        }

        pagerAdapter?.addFragment(FavoriteFileFragment(), resources.getString(R.string.common_files))
        pagerAdapter?.addFragment(VideoFavouriteFragment(), resources.getString(R.string.common_videos))
        // Called only after every page is added, so the pager sees the final count.
        pagerAdapter?.notifyDataSetChanged()

        binding.tabLayout.setSelectedTabIndicatorColor(AppPreferences.getBrandColor())


        // Takes each tab's title from the adapter, so it has to follow the addFragment calls.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        arguments?.let {
            // A missing "positions" key reads as 0, which opens Sites.
            val getOpenTabPosition = it.getInt("positions")
            // Values above 4 leave the pager on its current page but are still passed to openTabAt
            // for logging.
            if (getOpenTabPosition <= 4) {
                binding.viewPager.setCurrentItem(getOpenTabPosition)
            }
            openTabAt(getOpenTabPosition)
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                openTabAt(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        if (!AppUtils.isTablet()) {
            // On phones the scrollable mode is set in a posted runnable, so it runs after the
            // current UI work. Tablets switch to fixed mode at once.
            binding.tabLayout.post { binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE }
        } else {
            binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }


        (activity as? Home_BaseActivity)?.updateToolbar()

        updateActivityUi(false)
        // Sets the brand colour again after the activity UI update.
        binding.tabLayout.setSelectedTabIndicatorColor(AppPreferences.getBrandColor())

    }

    /**
     * Logs one analytics event for the Sites, People, Content or Files tab; any other index logs nothing.
     */
    fun openTabAt(getOpenTabPosition: Int) {
        // Files is at index 3 when the Feed tab is missing and at index 4 when it is present. For
        // example, with Feed present a position of 3 is the Feed tab, matches no branch and logs
        // nothing. Videos never logs.
        val filesTabIndex = if (AppPreferences.getFeedMode().contains("timeline")) 3 else 4
        when (getOpenTabPosition) {
            0 -> {
                AnalyticsLogger.logInAppRating(activity, AnalyticsEvent.Favourite_Site.toString(), null)
            }
            1 -> {
                AnalyticsLogger.logInAppRating(activity, AnalyticsEvent.Favourite_People.toString(), null)
            }
            2 -> {
                AnalyticsLogger.logInAppRating(activity, AnalyticsEvent.Favourite_Content.toString(), null)
            }
            filesTabIndex -> {
                AnalyticsLogger.logInAppRating(activity, AnalyticsEvent.Favourite_Files.toString(), null)
            }
        }
    }


    private val viewCache4 = mutableMapOf<Int, View?>()

    override fun clearCache() {
        viewCache4.clear()
    }

    /**
     * Drops the cached views along with the view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }


    companion object {
        const val DEFAULT_TAB_POSITION = 0
    }
}
