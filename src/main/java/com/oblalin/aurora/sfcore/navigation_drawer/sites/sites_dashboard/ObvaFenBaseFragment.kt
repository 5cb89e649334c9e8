package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import androidx.databinding.MultiTypeFlowCollector
import app.home2.HomeViewModel
import app.ralvalin.PageChangeListener
import app.search3.SiteSearchViewModel
import app.viewmodel.RepositoryViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.ViewPagerAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.ObvaFenContentFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoEvents.Sites_DashBoard_Event_Listing_Fragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout.RenreVoAboutFragment
import com.simpplr.cb.envestnet.R
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * A site's dashboard (app type 1): the site named by the "siteId" argument is looked up (its
 * skeleton shows meanwhile); once found, its sections are built as tabs: the site's home, its
 * about, pages, events and albums. The open site's title and id are kept for the screens over it.
 */
class ObvaFenBaseFragment : BaseFragment() {

    companion object {
        const val TAG = "ObvaFenBaseFragment"

        /** The open site's title, as the site actions report it. */
        @JvmField
        var titlehere: String = ""

        /** The open site's title, as the toolbar shows it. */
        @JvmField
        var screenTitle: String = ""

        /** The dashboard's toolbar title while it shows; the about tab updates it. */
        @JvmField
        var toolbarTitle: TextView? = null

        /** The open site's id, once the site is known. */
        @JvmField
        var currentSiteId: String? = null
    }

    @JvmField
    var rootViewRef: WeakReference<View>? = null

    @JvmField
    var pagerAdapter: ViewPagerAdapter? = null

    /** The site home's sections and tiles. */
    val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this, RepositoryViewModelFactory("homeNewRepo", 0))[HomeViewModel::class.java]
    }

    /** The lookup of the site itself. */
    val siteRequestViewModel: SiteSearchViewModel by lazy {
        ViewModelProvider(this, RepositoryViewModelFactory("siteRequestRepository", 0))[SiteSearchViewModel::class.java]
    }

    private var tabLayout: TabLayout? = null

    /** The tab strip and its frame, sized to the shown page by PageChangeListener. */
    @JvmField var tabsView: View? = null
    @JvmField var tabsContainerView: View? = null
    private var viewPager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sf_site_dashboard_fragment, container, false)
        rootViewRef = WeakReference(view)
        val args = requireArguments()
        titlehere = args.getString("title") ?: ""
        screenTitle = titlehere
        currentSiteId = args.getString("siteId")
        toolbarTitle = view.findViewById(R.id.toolbarTitle)
        toolbarTitle?.text = titlehere
        tabLayout = view.findViewById(R.id.siteTabs)
        tabsView = tabLayout
        tabsContainerView = view.findViewById(R.id.siteTabsContainer)
        viewPager = view.findViewById(R.id.sitePager)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            siteRequestViewModel.resultsFlow.collect(MultiTypeFlowCollector(this@ObvaFenBaseFragment, 7))
        }
        siteRequestViewModel.search(requireArguments())
    }

    override fun onDestroyView() {
        if (toolbarTitle === rootViewRef?.get()?.findViewById<TextView>(R.id.toolbarTitle)) toolbarTitle = null
        super.onDestroyView()
    }

    /**
     * Builds the dashboard's tabs for the site now known ([items]: the site home's first batch,
     * when it is already loaded).
     */
    fun constructUIWithData(items: List<HomeBaseModel>?) {
        val root = rootViewRef?.get() ?: return
        root.findViewById<View>(R.id.siteSkeleton)?.visibility = View.GONE
        val args = requireArguments()
        val home = HomeNewFragment()
        home.arguments = Bundle().apply {
            putString("siteId", args.getString("siteId") ?: currentSiteId)
            putString("site_result_data", args.getString("siteObjectOld")?.let { siteJson(it) })
            // No first batch came with the dashboard: the home loads all its batches itself.
            putBoolean("error_in_first_batch", items == null)
        }
        val adapter = ViewPagerAdapter(childFragmentManager)
        adapter.addFragment(home, getString(R.string.sitedetail_dashboard))
        val about = RenreVoAboutFragment()
        about.arguments = Bundle().apply { putString("siteId", home.requireArguments().getString("siteId")) }
        adapter.addFragment(about, getString(R.string.sitedetail_about))
        adapter.addFragment(ObvaFenContentFragment.newInstance(currentSiteId, "Pages"), getString(R.string.sitedetail_pages))
        adapter.addFragment(Sites_DashBoard_Event_Listing_Fragment(), getString(R.string.sitedetail_events))
        adapter.addFragment(ObvaFenContentFragment.newInstance(currentSiteId, "Albums"), getString(R.string.sitedetail_albums))
        pagerAdapter = adapter
        viewPager?.adapter = adapter
        viewPager?.addOnPageChangeListener(PageChangeListener(this, 2))
        tabLayout?.setupWithViewPager(viewPager)
        toolbarTitle?.text = titlehere
    }

    /** A section of the site was opened: [event] with the reporting screen and the section's name. */
    fun trackEvent(event: analytics.events.AnalyticsEvent, source: String?, section: String?) {
        analytics.events.AnalyticsTracker.trackEvent(
            event,
            org.json.JSONObject().put("source", source).put("section", section).put("site_id", currentSiteId)
        )
    }

    /** Marks the tab of the section shown. */
    fun updateSelectedTab(position: Int) {
        val tab = tabLayout?.getTabAt(position) ?: return
        if (!tab.isSelected) tab.select()
    }

    /** The site's details out of the stored site answer, as the site home reads them. */
    private fun siteJson(answer: String): String? = try {
        val site = Gson().fromJson(answer, com.oblalin.aurora.sfcore.model.base.BaseResponse::class.java)
            ?.result?.let { Gson().toJsonTree(it).asJsonObject.get("siteDetail") }
        site?.toString()
    } catch (e: Exception) {
        null
    }
}
