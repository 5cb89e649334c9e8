/*
 * Shows a scrolling list of content tiles for one site, configured by the arguments that
 * newInstance packs. onCreate copies those arguments into a ContentViewModel taken from app state
 * and keeps any preloaded tiles locally. onViewCreated wires the RecyclerView, the load-more
 * scroll listener and pull-to-refresh to loadTiles, and observes the view model's tiles and
 * refreshing data. Preloaded tiles are posted straight to the view model; if there are none, a
 * first load is requested. The view model instance is the same one DynamicLinksTileShowAllFragment
 * reads, so its fields hold whatever was written last.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.sitelist.ContentTileAdapter
import androidx.appcompat.app.m_2
import app.databinding2.ContentListFragmentBinding
import app.paging2.LoadMoreListener
import viewmodel.ContentViewModel

class ContentFragment : BaseFragment(){
    companion object {
        /**
         * Default tile type, used in onCreate when the "type" argument is absent.
         */
        const val INITIAL_VALUE = 0

        /** The list of tiles of content [type] for [siteId]: [tileData] holds tiles already loaded. */
        @JvmStatic
        fun newInstance(type: Int, siteId: String?, tileData: Bundle?, filter: String?): ContentFragment {
            val fragment = ContentFragment()
            // These keys must match the ones read in onCreate; tileData is nested whole under
            // "data", and its own keys ("tile_items", "tile_id", "tile_sub_type") are read
            // separately.
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putString("siteId", siteId)
                putBundle("data", tileData)
                putString("filter", filter)
            }
            return fragment
        }
    }
    private lateinit var binding: ContentListFragmentBinding
    /**
     * Resolved on first use, which happens in onCreate; the object comes from app state rather
     * than from this fragment, so values written to it outlive the fragment.
     */
    val viewModel: ContentViewModel by lazy { getAppState().contentViewModel }
    /**
     * Stays null when no preloaded list came in, and onViewCreated then fetches instead of
     * posting.
     */
    private var tileItems: ArrayList<ContentEntity>? = null
    lateinit var adapter: ContentTileAdapter
    private lateinit var scrollListener: LoadMoreListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //handle the type of content
        arguments?.let {
            val bundles = it.getBundle("data")
            bundles?.let {data ->
                val items =
                    bundles.getParcelableArrayList<ContentEntity>("tile_items")
                // A data bundle without "tile_items" leaves tileItems null, so the tiles are still
                // fetched.
                if (items != null) {
                    tileItems = items
                }
                viewModel.tileId = bundles.getString("tile_id", "") ?: ""
                viewModel.tileSubType = bundles.getString("tile_sub_type", "") ?: ""
            }
            viewModel.siteId = it.getString("siteId", "") ?: ""
            viewModel.tileType = it.getInt("type", INITIAL_VALUE)
            viewModel.filter = it.getString("filter", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.sf_content_list_fragment,
            container, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // The adapter takes tileType, which onCreate has already set because onCreate always runs
        // before onViewCreated.
        adapter = ContentTileAdapter(m_2(this, 11), viewModel.tileType)
        binding.recyclerView.adapter = adapter
        // Reaching the end of the list calls loadTiles(true), which asks the view model to append
        // rather than restart.
        scrollListener = LoadMoreListener(layoutManager = layoutManager) {
            loadTiles(true)
        }
        binding.recyclerView.addOnScrollListener(scrollListener)

        binding.swipeRefreshLayout.setOnRefreshListener {
            // currentCount is reset to zero before a non-appending load, so a pull-to-refresh
            // starts over.
            viewModel.currentCount = 0
            loadTiles(false)
        }

        viewModel.tiles.observe(viewLifecycleOwner) {
            adapter.updateArticles(it)
        }

        // Only false is acted on, because a pull gesture makes SwipeRefreshLayout show its own
        // spinner.
        viewModel.refreshing.observe(viewLifecycleOwner) {
            if (!it) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
        //if item does not have content feed items, get content from BE
        if (tileItems == null) {
            loadTiles(false)
        } else { //set the content item
            // postValue delivers on the main thread later, so the tiles observer registered above
            // receives the preloaded list.
            viewModel.isLoading.postValue(true)
            viewModel.tiles.postValue(tileItems)
        }
    }

    fun loadTiles(loadingMore: Boolean) {
        // Tile type 7 goes through refreshTiles and every other type through fetchTiles;
        // loadingMore is true only from the scroll listener.
        if (viewModel.tileType == 7) {
            viewModel.refreshTiles(loadingMore)
        } else {
            viewModel.fetchTiles(loadingMore)
        }
    }
}
