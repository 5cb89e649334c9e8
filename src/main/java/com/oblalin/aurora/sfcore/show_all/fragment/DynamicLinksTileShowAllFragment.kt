/*
 * Lists link tiles handed over in the "data" argument bundle, stores them in the ContentViewModel
 * from app state, and renders them with SearchResultsAdapter. All setup happens in onCreateView:
 * arguments are copied into the view model, the adapter is filled at once from the current tiles,
 * and an observer keeps it in sync afterwards. Pull-to-refresh calls fetchTiles(false). A tap
 * opens the link through WebLinkHelper in the hosting activity and logs analytics.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.ui.SearchResultsAdapter
import analytics2.AnalyticsLogger
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.databinding2.ContentListFragmentBinding
import links.WebLinkHelper
import network2.AnalyticsTag
import app.ui.AppUtils
import app.ui.DialogHelper
import viewmodel.ContentViewModel

class DynamicLinksTileShowAllFragment : BaseFragment(), IRecyclerViewClickListener<Any> {
    lateinit var binding: ContentListFragmentBinding
    private val viewModel: ContentViewModel by lazy {
        getAppState().contentViewModel
    }
    /**
     * Nullable and created in onCreateView; calls go through ?. and do nothing before that.
     */
    var tilesAdapter: SearchResultsAdapter? = null
    /**
     * Created only when still null, so one helper is reused if the view is rebuilt while the
     * fragment lives on.
     */
    private var linkOpener: WebLinkHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.sf_content_list_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        arguments?.let {
            val bundles = it.getBundle("data")
            bundles?.let { data ->
                viewModel.tiles.value = bundles.getParcelableArrayList("tile_items") ?: ArrayList<ContentEntity>()
                viewModel.tileId = bundles.getString("tile_id", "") ?: ""
                viewModel.tileSubType = bundles.getString("tile_sub_type", "") ?: ""
                viewModel.siteId = bundles.getString("siteId", "") ?: ""
                viewModel.tileLayoutType = bundles.getString("tile_layout_type")
                viewModel.isLoading.postValue(true)
            }
            // The outer "siteId" argument overwrites the one from the data bundle, and it becomes
            // "" when absent.
            viewModel.siteId = it.getString("siteId", "") ?: ""
        }
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // Any value other than "Standard", in any letter case, gives the small layout; a null
        // tileLayoutType compares unequal, so isSmallLayout is true.
        val isSmallLayout = !viewModel.tileLayoutType.equals("Standard", ignoreCase = true)
        tilesAdapter = SearchResultsAdapter(this, isSmallLayout,4)
        binding.recyclerView.adapter = tilesAdapter
        // Fills the adapter straight away; once the view is started, the observer below also
        // delivers the current value, so the same list arrives twice.
        viewModel.tiles.value?.let {
            tilesAdapter?.updateLinks(it as ArrayList<ContentEntity>)
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.currentCount = 0
            viewModel.fetchTiles(false)
        }

        viewModel.refreshing.observe(viewLifecycleOwner) {
            if (!it) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }

        viewModel.tiles.observe(viewLifecycleOwner) { links ->
            tilesAdapter?.updateLinks(links as ArrayList<ContentEntity>)

        }

        if (linkOpener == null) {
            linkOpener = WebLinkHelper()
        }
        return binding.root
    }

    override fun onItemClick(`object`: Any?) {
        // The cast assumes the adapter reports only ContentEntity items.
        var selectedLink = `object` as ContentEntity
        val link = AppUtils.ensureHttpsPrefix(selectedLink.url)
        // A blank or null link skips opening and launch logging, but the tile click below is still
        // logged.
        if (!link.isNullOrBlank()) {
            try {
                activity?.let {
                    linkOpener?.let { opener ->
                        opener.openLink(it, link)
                    }
                }
                //log Analytics
                AnalyticsLogger.logLaunchpad("link", selectedLink?.title)
            } catch (e: Exception) {
                // Any exception from opening or from the launch log shows this dialog, and
                // tile-click logging still runs afterwards.
                DialogHelper.getInstance().showGenericErrorDialog(
                    activity,
                    getString(R.string.link_unable_to_open)
                )
            }
        }
        //log Analytics
        AnalyticsTag.logTileClick(
            contentId = selectedLink.id ?: "",
            page = "dynamic",
            feature = "link",
            tile_name = "custom_links",
            siteId = viewModel.siteId
        )
    }
}
