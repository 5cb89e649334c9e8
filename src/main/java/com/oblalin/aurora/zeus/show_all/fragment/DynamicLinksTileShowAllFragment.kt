/*
 * Shows a fixed list of link tiles supplied through the arguments and opens the tapped link. All
 * setup happens in onCreateView: the arguments fill the ApiCallback view model, and the adapter is
 * built from its tileLayoutType and fed from the tiles LiveData. onItemClick opens the entity's
 * URL through one shared LinkWebView and records analytics. No fetch is started, and refreshing
 * only clears the spinner.
 */
package com.oblalin.aurora.zeus.show_all.fragment

import adapters.TileListAdapter
import analytics2.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import databinding.ContentSource
import app.events.LinkWebView
import network2.AnalyticsTag
import app.devicetoken.AppDialogs
import utils.LinkUtils
import viewmodels.ApiCallback

class DynamicLinksTileShowAllFragment : BaseFragment(), IRecyclerViewClickListener<Any> {
    private var binding: ContentSource? = null
    private var adapter: TileListAdapter? = null
    private val viewModel: ApiCallback by lazy { ViewModelProvider(this)[ApiCallback::class.java] }
    private var linkOpener: LinkWebView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.simpplr.cb.envestnet.R.layout.content_list_fragment,
            container,
            false
        )

        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.viewModel = viewModel

        arguments?.let {
            val tilesBundle = it.getBundle("data")
            tilesBundle?.let {
                // Set with value rather than postValue, so the tiles are already present for the
                // submitList call below. A missing list becomes empty.
                viewModel.tiles.value = it.getParcelableArrayList<HomeBaseModel?>("tile_items")
                    ?: ArrayList<HomeBaseModel?>()
                viewModel.tileId = it.getString("tile_id", "") ?: ""
                viewModel.tileSubType = it.getString("tile_sub_type", "") ?: ""
                viewModel.siteId = it.getString("siteId", "") ?: ""
                viewModel.tileLayoutType = it.getString("tile_layout_type")
                viewModel.isLoading.postValue(true)
            }
            // The top-level siteId replaces the one read from the data bundle, and it becomes
            // empty when that key is absent.
            val siteId = it.getString("siteId", "")
            viewModel.siteId = siteId ?: ""
        }

        val linearLayoutManager = LinearLayoutManager(context)
        binding!!.listItems.layoutManager = linearLayoutManager
        // The flag is false only when tileLayoutType equals Standard ignoring case. A null layout
        // type, for example when there is no data bundle, gives true.
        adapter = TileListAdapter(this,
            !viewModel.tileLayoutType.equals("Standard", ignoreCase = true), 0)
        binding!!.listItems.adapter = adapter
        viewModel.tiles.value?.let {
            adapter?.submitList(it)
        }

        // Refresh loads nothing and only clears the spinner at once.
        binding!!.swipeContainer.setOnRefreshListener { binding!!.swipeContainer.isRefreshing = false }

        viewModel.messages.observe(viewLifecycleOwner) {
            binding?.swipeContainer?.isRefreshing = false
        }

        viewModel.tiles.observe(viewLifecycleOwner) { model ->
            adapter?.submitList(model)
        }

        // Created once per fragment instance and reused if the view is recreated.
        if(linkOpener == null){
            linkOpener = LinkWebView(2)
        }
        return binding!!.root
    }

    override fun onItemClick(item: Any?) {
        // Every clicked item must be a ContentEntity, because the cast throws for any other type.
        val content: ContentEntity = item as ContentEntity
        val fixURLPrefix = LinkUtils.ensureHttpsScheme(content.url)
        // A blank URL skips opening and the launchpad log, but the tile click below is still
        // logged.
        if (!fixURLPrefix.isNullOrBlank()) {
            try {
                // With no attached activity the link is not opened, yet the launchpad log still
                // runs.
                activity?.let {
                    linkOpener?.handleLinkClick(it, fixURLPrefix)
                }
                AnalyticsLogger.logLaunchpad("link", content.title)
            } catch (e: Exception) {
                AppDialogs.getInstance().showErrorDialog(activity, getString(R.string.link_unable_to_open))
            }
        }
        AnalyticsTag.logTileClick(
            content.contentId.orEmpty(),
            "dynamic",
            "link", "custom_links",
            viewModel.siteId
        )
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
