/*
 * onCreate copies the arguments into SiteViewModel, and onViewCreated builds the list. The list
 * has a SiteListAdapter whose taps open the site's detail activity, a scroll listener that asks
 * for more pages, and pull-to-refresh. SiteFragmentCallback receives error with index 0 and
 * siteList with index 1 through ObserverDispatcher. It receives SiteUpdate events from
 * SiteUpdateBus with index 2. The bus subscription is made in onViewCreated and disposed in
 * onDestroyView, so it lasts only as long as the view.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SiteFragmentBinding
import app.sitelist.SiteListAdapter
import app.sites.SiteViewModel
import app.ui.AppUtils
import app.ui.observers.ObserverDispatcher
import app.ui.observers.SiteFragmentCallback
import com.oblalin.aurora.sfcore.home.model.site.SiteItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import jb.SiteUpdateBus

/**
 * Shows all sites of a home site tile (type 1). The tile's sites come in the "data" bundle and
 * are shown as they are; without them the sites are loaded by the tile's filter, page by page.
 */
class SiteFragment : BaseFragment() {
    var binding: SiteFragmentBinding? = null
    var siteListAdapter: SiteListAdapter? = null
    val viewModel: SiteViewModel by lazy { ViewModelProvider(this)[SiteViewModel::class.java] }
    private var tileItems: ArrayList<Parcelable>? = null
    private var siteUpdates: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val data = it.getBundle("data")
            tileItems = data?.getParcelableArrayList("tile_items")
            viewModel.filter = data?.getString("tile_sub_type", "") ?: ""
            // This screen reads "siteId", while SiteCategoryFragment reads "site_id", so callers
            // must use the key that matches.
            viewModel.siteId = it.getString("siteId", "") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: SiteFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.sf_site_list_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // The layout manager is kept in a local so the scroll listener can read the last visible
        // position.
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        val adapter = SiteListAdapter { openSite(it) }
        siteListAdapter = adapter
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for when the last row comes into view.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    // This fires on every downward scroll event while the last row is visible, so
                    // loadSites(false) may be called several times before a page arrives. For
                    // example, with 20 rows, row 19 being visible on a downward scroll triggers
                    // it.
                    viewModel.loadSites(false)
                }
            }
        })
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadSites(true) }

        viewModel.error.observe(viewLifecycleOwner, ObserverDispatcher(0, SiteFragmentCallback(this, 0)))
        viewModel.siteList.observe(viewLifecycleOwner, ObserverDispatcher(1, SiteFragmentCallback(this, 1)))
        // The bus subject is cast to PublishSubject<Any> and filtered to SiteUpdate, so other
        // event types on the bus are ignored. The Disposable is kept so that onDestroyView can end
        // it.
        siteUpdates = (SiteUpdateBus.getInstance().subject as PublishSubject<Any>)
            .subscribe { if (it is feed.event.SiteUpdate) SiteFragmentCallback(this, 2).invoke(it) }

        val items = tileItems
        // Tile items go both to the view model and straight into the adapter, so they appear at
        // once without waiting for siteList.
        if (items != null) {
            viewModel.showItems(items)
            adapter.replaceItems(items)
        } else {
            binding.swipeRefresh.isRefreshing = true
            viewModel.loadSites(true)
        }
    }

    /** Opens the site's dashboard. */
    private fun openSite(site: SiteItem) {
        // Nothing happens when the fragment is detached or the row has no id.
        val activity = activity ?: return
        val id = site.siteId ?: return
        val intent = Intent(activity, SiteDetailBase_Activity::class.java)
        intent.putExtra("contentType", "SiteRequest")
        intent.putExtra("site_source", "home_dashbaord")
        intent.putExtra("title", site.name)
        // Salesforce feed ids open the site as a chatter group, with "landTo" set to "0". Other
        // ids open it by siteId and carry the row's access-request state, with featured set to
        // false.
        if (AppUtils.isSalesforceFeedId(id)) {
            intent.putExtra("chatterGroupId", id)
            intent.putExtra("landTo", "0")
        } else {
            intent.putExtra("siteId", id)
            intent.putExtra("categoryName", "")
            intent.putExtra("isAccessRequested", site.accessRequested)
            intent.putExtra("isFeatured", false)
        }
        startActivity(intent)
    }

    override fun onDestroyView() {
        // The bus subscription ends with the view, so no SiteUpdate is handled after the view is
        // gone. Nulling the field lets the next view subscribe afresh.
        siteUpdates?.dispose()
        siteUpdates = null
        super.onDestroyView()
    }
}
