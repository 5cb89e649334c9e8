/*
 * Lists the sites of a home site tile and pages through the rest. onCreate reads the tile's first
 * items, id and sub-type and the site id into the view model. onViewCreated wires the list:
 * scrolling asks for the next page and a swipe asks for a refresh. It also observes siteListObj,
 * the only path by which rows reach the adapter. If the tile brought its items, they are passed to
 * siteListObj instead of making the first request.
 */
package com.oblalin.aurora.zeus.show_all.fragment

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
import bindings.SiteListFragmentBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.home.model.site.SiteItem
import com.simpplr.cb.envestnet.R
import listadapters.BottomSheetBaseListener
import viewmodels.ApiRequestHolder

/**
 * Shows all sites of a home site tile (type 2): the tile's sites come in the "data" bundle, and
 * scrolling to the end loads the tile's next page; a tap opens the site.
 */
class SiteFragment : BaseFragment() {
    /**
     * Set in onCreateView; touching it before then throws.
     */
    lateinit var binding: SiteListFragmentBinding
    var adapter: BottomSheetBaseListener? = null
    val viewModel: ApiRequestHolder by lazy { ViewModelProvider(this)[ApiRequestHolder::class.java] }
    /**
     * The tile's items from the bundle; null when none came, which makes onViewCreated fetch the
     * first page.
     */
    private var dataList: ArrayList<Parcelable>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the view model keeps its own values; a key that is missing or mapped
        // to null gives an empty string.
        arguments?.let {
            it.getBundle("data")?.let { data ->
                dataList = data.getParcelableArrayList("tile_items")
                viewModel.tileId = data.getString("tile_id", "") ?: ""
                viewModel.tileType = data.getString("tile_sub_type", "") ?: ""
            }
            viewModel.siteId = it.getString("siteId", "") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.site_list_fragment, container, false)
        binding.model = viewModel
        // The view's lifecycle owner, not the fragment's, so bindings stop updating once the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding.siteCardRecyclerView.layoutManager = layoutManager
        val adapter = BottomSheetBaseListener(object : IRecyclerViewClickListener<Any> {
            // Only SiteItem rows open a site; any other item is ignored.
            override fun onItemClick(item: Any?) {
                (item as? SiteItem)?.let { openSite(it) }
            }
        }, 2)
        this.adapter = adapter
        binding.siteCardRecyclerView.adapter = adapter
        binding.siteCardRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for when the last row comes into view and a token is left.
                if (dy > 0 && viewModel.isLoading.value != true && !viewModel.nextPageToken.isNullOrEmpty() &&
                    layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1
                ) {
                    // Example: with 20 rows, last visible position 19 is at least 19, so a
                    // downward scroll with a token left and no load running fetches the next page
                    // (true); scrolling up (dy of 0 or less) never asks.
                    viewModel.fetchData(true)
                }
            }
        })
        // A pull refreshes from the start (false); the observer below stops the spinner when the
        // list arrives.
        binding.siteCardSwipeContainer.setOnRefreshListener { viewModel.fetchData(false) }
        viewModel.siteListObj.observe(viewLifecycleOwner) { list ->
            binding.siteCardSwipeContainer.isRefreshing = false
            adapter.setItems(list as List<*>?)
        }
        val items = dataList
        if (items == null) {
            viewModel.fetchData(false)
        } else {
            viewModel.siteListObj.j(items)
            viewModel.isDataSet.j(true)
        }
    }

    /** Opens the site's dashboard. */
    private fun openSite(site: SiteItem) {
        // Returns without opening anything if the fragment is detached.
        val activity = activity ?: return
        startActivity(
            Intent(activity, SiteDetailBase_Activity::class.java)
                .putExtra("contentType", "SiteRequest")
                .putExtra("siteId", site.siteId)
                .putExtra("title", site.name)
                .putExtra("landTo", "0")
        )
    }
}
