/*
 * onCreate chooses the SiteViewModel filter from the arguments: favorites for listType 6, category
 * otherwise, unless a "filter" argument overrides it. onViewCreated builds a TeltaVanAdapter over
 * the sites list and starts a full load. Each siteList value is mapped into Latest rows that
 * replace the contents of sites, and then the adapter redraws. Category taps push another
 * TeltaVanFragment over this one, and favourite taps go to FavouriteContentViewModel.
 */
package com.oblalin.aurora.sfcore.teltavan.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SiteFragmentBinding
import app.home2.MembershipButtonBinder
import app.lifecycle.ViewModelLookup
import app.sites.SiteViewModel
import app.teltavan.TeltaVanAdapter
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.commons.model.home.Latest
import com.oblalin.aurora.sfcore.favourites.FavouriteListener
import com.oblalin.aurora.sfcore.home.model.site.SiteItem
import com.oblalin.aurora.sfcore.teltavan.handlers.OnClickListenerSite
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import favouritecontent.FavouriteContentViewModel

/**
 * The sites of a category (listType 5, "categoryId" and "categoryName") or the user's favourite
 * sites (listType 6), page by page; a tap opens the site.
 */
open class TeltaVanFragment : BaseFragment(), OnClickListenerSite, FavouriteListener {
    var binding: SiteFragmentBinding? = null
    var adapter: TeltaVanAdapter? = null
    /**
     * This list is passed to TeltaVanAdapter and refilled in place on each siteList value. The
     * scroll listener reads its size.
     */
    val sites = ArrayList<Latest>()
    val viewModel: SiteViewModel by lazy { ViewModelProvider(this)[SiteViewModel::class.java] }
    /**
     * The model is obtained through ViewModelLookup with a factory named for its repository. It is
     * created lazily, on the first favourite tap.
     */
    private val favourites: FavouriteContentViewModel by lazy {
        ViewModelLookup.getViewModel(this, RepositoryViewModelFactory("favouriteContentRepository", 0), FavouriteContentViewModel::class)
    }
    /**
     * This falls back to "site_listing" when the arguments carry no "site_source".
     */
    private var screenName = "site_listing"
    /** The site search's model under the name the refresh listener reads. */
    val siteListViewModel: SiteViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            screenName = it.getString("site_source") ?: screenName
            // A missing listType reads as 0, which takes the category branch.
            if (it.getInt("listType", 0) == 6) {
                viewModel.filter = "favorites"
            } else {
                viewModel.filter = "category"
                // This is null when no "categoryId" is passed, as on the sites tab's all-sites
                // page.
                viewModel.categoryId = it.getString("categoryId")
            }
            // A caller may name the site search's filter itself (the sites tab's "all").
            it.getString("filter")?.let { filter -> viewModel.filter = filter }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: SiteFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.sf_site_list_fragment, container, false)
        binding.lifecycleOwner = this
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // The membership binder is looked up the same way as the favourites model, by repository
        // name.
        val binder = ViewModelLookup.getViewModel(this, RepositoryViewModelFactory("siteMembershipRepository", 0), MembershipButtonBinder::class)
        // The view type follows the final filter. The sites tab's "all" filter gets 5, like the
        // category lists. listType 6 with no "filter" argument gives "favorites" and view type 6.
        val viewType = if (viewModel.filter == "favorites") 6 else 5
        adapter = TeltaVanAdapter(layoutManager, this, binder, sites, requireContext(), this, screenName, this, viewType)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for when the last row comes into view.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= sites.size - 1) {
                    // Here the check uses sites.size, which counts the mapped rows, including any
                    // progress row.
                    viewModel.loadSites(false)
                }
            }
        })
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadSites(true) }
        // Because sites is cleared first, the list shows exactly the latest value. Earlier pages
        // stay visible only while the view model's list still contains them.
        viewModel.siteList.observe(viewLifecycleOwner) { list ->
            binding.swipeRefresh.isRefreshing = false
            sites.clear()
            // Entries that are not SiteItem are dropped.
            list.forEach { if (it is SiteItem) sites.add(toLatest(it)) }
            adapter?.notifyDataSetChanged()
        }
        // Every new view starts a full load, even when the view model already holds a list.
        binding.swipeRefresh.isRefreshing = true
        viewModel.loadSites(true)
    }

    /** A site row as the site list shows it; a loader row becomes a progress row. */
    private fun toLatest(site: SiteItem): Latest {
        val latest = Latest()
        // A loader row gets only the "progress" item type, with no site fields copied.
        if (site.isLoaderUI) {
            latest.itemType = "progress"
            return latest
        }
        latest.siteId = site.siteId
        latest.name = site.name
        latest.img = site.img
        latest.access = site.access
        latest.categoryId = site.categoryId
        latest.categoryName = site.categoryName
        latest.memberCount = site.memberCount
        latest.followerCount = site.followerCount
        latest.setIsMember(site.member)
        latest.setIsFollower(site.follower)
        latest.setIsAccessRequested(site.accessRequested)
        latest.setIsFavorited(site.favorited)
        // These flags are always false whatever the site. Only the member, follower,
        // access-request and favourite flags come from the row.
        latest.setIsFeatured(false)
        latest.setIsMandatory(false)
        latest.setIsInMandatorySubscription(false)
        latest.setIsOwner(false)
        latest.setIsManager(false)
        latest.setIsContentManager(false)
        return latest
    }

    /** Lists the sites of the tapped category over this screen. */
    override fun cateogryClick(bundle: Bundle) {
        // The tapped bundle becomes the new fragment's arguments, so onCreate reads its listType
        // and categoryId from it.
        val fragment = TeltaVanFragment()
        fragment.arguments = bundle
        // The new fragment is added to this fragment's own container id, so it covers this list,
        // and the back stack entry lets Back return to it.
        parentFragmentManager.beginTransaction()
            .add(id, fragment)
            .addToBackStack(TeltaVanFragment::class.java.name)
            .commit()
    }

    override fun handleFavouriteClick(recordId: String, action: String, isFavorite: Boolean, type: String) {
        // The request map carries recordId and action, while isFavorite, recordId and type are
        // passed alongside it.
        favourites.toggleFavourite(isFavorite, mapOf("recordId" to recordId, "action" to action), recordId, type)
    }

    companion object {
        /** Loads the sites again; with showLoader the refresh indicator shows meanwhile. */
        fun loadSites(fragment: TeltaVanFragment, showLoader: Boolean, refresh: Boolean) {
            // The spinner is set only when a view exists, but the load runs either way.
            if (showLoader) fragment.binding?.swipeRefresh?.isRefreshing = true
            fragment.viewModel.loadSites(refresh)
        }
    }
}
