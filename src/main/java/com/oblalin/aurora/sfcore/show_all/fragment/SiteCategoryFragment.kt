/*
 * onCreate copies the optional tile items, filter and site id from the arguments into
 * SiteViewModel. onViewCreated then wires a SiteListAdapter, and a tap on a row pushes a
 * TeltaVanFragment for that category. siteList and error reach SiteCategoryCallback through
 * ObserverDispatcher with indexes 0 and 1. A second siteList observer only stops the refresh
 * spinner. Tile items, when present, are shown without a load; otherwise a full load starts with
 * the spinner on.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.SiteFragmentBinding
import app.sitelist.SiteListAdapter
import app.sites.SiteViewModel
import app.ui.observers.ObserverDispatcher
import app.ui.observers.SiteCategoryCallback
import com.oblalin.aurora.sfcore.home.model.site.SiteItem
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R

/**
 * Shows all site categories of a home category tile (type 1); each row's siteId is the category
 * id, and a tap lists the category's sites over this screen.
 */
class SiteCategoryFragment : BaseFragment() {
    /**
     * This is set in onCreateView; the non-null assertion in onViewCreated depends on that call
     * order.
     */
    var binding: SiteFragmentBinding? = null
    var adapter: SiteListAdapter? = null
    /**
     * The model is scoped to this fragment, so each instance of the screen has its own. Being
     * lazy, it is created by the first write in onCreate.
     */
    val viewModel: SiteViewModel by lazy { ViewModelProvider(this)[SiteViewModel::class.java] }
    private var tileItems: ArrayList<Parcelable>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "data" bundle carries the tile's items and sub type, while the outer arguments carry
        // "site_id". Missing keys leave the filter and the site id as empty strings.
        arguments?.let {
            val data = it.getBundle("data")
            tileItems = data?.getParcelableArrayList("tile_items")
            // When there is no "data" bundle the expression is null, so the elvis keeps the filter
            // a non-null empty string.
            viewModel.filter = data?.getString("tile_sub_type", "") ?: ""
            viewModel.siteId = it.getString("site_id", "") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: SiteFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.sf_site_list_fragment, container, false)
        // Tying the binding to viewLifecycleOwner stops its updates when the view is destroyed,
        // even while the fragment lives on in the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = SiteListAdapter { openCategory(it) }
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadSites(true) }
        // There are two observers on the same LiveData. The dispatched callback with index 0
        // handles the list, and the next observer only ends the spinner on each new value.
        viewModel.siteList.observe(viewLifecycleOwner, ObserverDispatcher(0, SiteCategoryCallback(this, 0)))
        viewModel.siteList.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = false }
        // Errors go to the same callback type with index 1.
        viewModel.error.observe(viewLifecycleOwner, ObserverDispatcher(1, SiteCategoryCallback(this, 1)))
        val items = tileItems
        // Tile items already in hand are given to the view model, not fetched. The spinner is
        // switched on only for the network path.
        if (items != null) {
            viewModel.showItems(items)
        } else {
            binding.swipeRefresh.isRefreshing = true
            // Passing true loads from the start, the same as the pull-to-refresh listener.
            viewModel.loadSites(true)
        }
    }

    /** Lists the sites of the category over this screen, as the home tile does. */
    private fun openCategory(category: SiteItem) {
        // The rows here are categories, so the row's siteId goes out as categoryId. listType 5
        // selects TeltaVanFragment's category mode, which reads that id.
        val args = Bundle()
        args.putString("categoryName", category.name)
        args.putString("categoryId", category.siteId)
        args.putInt("listType", 5)
        args.putString("site_source", "home_dashbaord")
        args.putString("comingFrom", "home_dashbaord")
        val siteList = TeltaVanFragment()
        siteList.arguments = args
        // add, instead of replace, keeps this list underneath the new one, and the back stack
        // entry lets Back return to it. The parent fragment manager's host must contain
        // fragment_container.
        parentFragmentManager.beginTransaction()
            .add(R.id.fragment_container, siteList)
            .addToBackStack(TeltaVanFragment::class.java.name)
            .commit()
    }
}
