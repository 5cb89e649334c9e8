/*
 * onCreateView builds a ViewPager with two TeltaVanFragment pages, one per list type. The tab
 * strip is tinted with the brand color and linked to the pager. fetchSites reloads the page the
 * user is on by finding the attached child fragment with that page's listType. The binding is
 * dropped in onDestroyView, after which fetchSites returns without doing anything.
 */
package com.oblalin.aurora.sfcore.teltavan.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.config2.AppPreferences
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.ViewPagerAdapter
import com.simpplr.cb.envestnet.R
import databinding.SfFragmentSiteGridListBinding

/**
 * The sites tab of the home screen: all sites and the user's favourite sites, each a page of
 * [TeltaVanFragment] under a tab.
 */
open class SiteGridFragment : BaseFragment() {

    var binding: SfFragmentSiteGridListBinding? = null
    private var pagerAdapter: ViewPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: SfFragmentSiteGridListBinding = DataBindingUtil.inflate(inflater, R.layout.sf_fragment_site_grid_list, container, false)
        // Unlike the list screens, this binding uses the fragment itself as its lifecycle owner.
        binding.lifecycleOwner = this
        this.binding = binding

        // childFragmentManager makes the pages children of this fragment, so they are saved and
        // restored with it.
        val adapter = ViewPagerAdapter(childFragmentManager)
        adapter.addFragment(sitesPage(ALL_SITES), getString(R.string.sites_tab_all))
        adapter.addFragment(sitesPage(FAVOURITE_SITES), getString(R.string.sites_tab_favorites))
        pagerAdapter = adapter
        binding.viewPager.adapter = adapter
        binding.tabLayout.setSelectedTabIndicatorColor(AppPreferences.getBrandColor())
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        return binding.root
    }

    /** Loads the shown page's sites again (refresh: from the first page). */
    fun fetchSites(refresh: Boolean) {
        // With no view the binding is null, and the method stops here.
        val page = binding?.viewPager?.currentItem ?: return
        // getItem returns the instance this adapter created, which may not be the attached page
        // after recreation. So only its listType is taken from it, and the attached fragment is
        // looked up next.
        val listType = (pagerAdapter?.getItem(page) as? TeltaVanFragment)?.arguments?.getInt("listType") ?: return
        // For example, on page 1 the listType is 6, so the first child TeltaVanFragment whose
        // arguments hold 6 is reloaded.
        val fragment = childFragmentManager.fragments.firstOrNull { it is TeltaVanFragment && it.arguments?.getInt("listType") == listType } as? TeltaVanFragment ?: return
        // isAdded keeps a page that is not attached from loading.
        if (fragment.isAdded) fragment.viewModel.loadSites(refresh)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun sitesPage(listType: Int): TeltaVanFragment {
        val fragment = TeltaVanFragment()
        val arguments = Bundle()
        arguments.putInt("listType", listType)
        // The favourites page reports its source as "favorite_sites", and the all-sites page as
        // "site_listing".
        arguments.putString("site_source", if (listType == FAVOURITE_SITES) "favorite_sites" else "site_listing")
        // Only the all-sites page names a filter, and it overrides the "category" filter that
        // TeltaVanFragment picks for listType 5.
        if (listType == ALL_SITES) arguments.putString("filter", "all")
        fragment.arguments = arguments
        return fragment
    }

    companion object {
        /** TeltaVanFragment's list types: all sites (a category list whose filter is "all"), the user's favourites. */
        const val ALL_SITES = 5
        const val FAVOURITE_SITES = 6
    }
}
