/*
 * Shows a paged, swipe-refreshable list of tiles that either arrive through the arguments or are
 * fetched by the ApiCallback view model. onCreate copies the arguments into the view model, and
 * onCreateView binds the layout to it. onViewCreated then wires the adapter, the pagination
 * listener and the observers, and picks between the passed tiles and a fetch. Tiles reach the
 * adapter only through the view model's tiles LiveData, whichever path produces them.
 */
package com.oblalin.aurora.zeus.show_all.fragment

import adapters.ContentAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.sfcore.utils.BaseFragment
import databinding.ContentSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.PaginationScrollListener
import app.pagination.FragmentPaginationListener
import app.pagedetail.ClickHandler
import viewmodels.ApiCallback

class ContentFragment: BaseFragment() {
    private var recyclerScrollListener: PaginationScrollListener? = null
    private var binding: ContentSource? = null
    private var adapter: ContentAdapter? = null
    private var tileItems: java.util.ArrayList<Parcelable>? = null
    /**
     * ViewModelProvider scopes this to the fragment, so values copied in onCreate are still there
     * when onViewCreated reads them after a view is recreated.
     */
    val viewModel: ApiCallback by lazy { ViewModelProvider(this)[ApiCallback::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so contentType is already set when onViewCreated builds the
        // adapter with it.
        arguments?.let {
            val tilesBundle = it.getBundle("data")
            tilesBundle?.let {
                val tiles = it.getParcelableArrayList<Parcelable>("tile_items")
                // A missing list leaves tileItems null, which later starts a load. An empty list
                // is non-null and suppresses the load.
                if (tiles != null) {
                    tileItems = tiles
                }
                viewModel.tileId = it.getString("tile_id", "") ?: ""
                viewModel.tileSubType = it.getString("tile_sub_type", "") ?: ""
            }
            // siteId, type and filter sit at the top level of the arguments, unlike the tile
            // fields nested under data. A missing type becomes 0, the same value as DEFAULT_TYPE.
            val siteId = it.getString("siteId", "") ?: ""
            viewModel.siteId = siteId
            viewModel.contentType = it.getInt("type", 0)
            viewModel.filter = it.getString("filter", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.simpplr.cb.envestnet.R.layout.content_list_fragment,
            container,
            false
        )
        binding!!.viewModel = viewModel
        binding!!.setLifecycleOwner(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(context)
        binding!!.listItems.layoutManager = linearLayoutManager

        adapter = ContentAdapter(listener = ClickHandler(this, 3)::onItemClick,
            type = viewModel.contentType)

        binding!!.listItems.adapter = adapter

        recyclerScrollListener = FragmentPaginationListener(linearLayoutManager, this, 3)
        binding!!.listItems.addOnScrollListener(recyclerScrollListener!!)

        binding!!.listItems.apply {

            // Pull-to-refresh passes load = true, while the first fetch below passes false.
            binding!!.swipeContainer.setOnRefreshListener { loadData(load = true) }

            viewModel.tiles.observe(viewLifecycleOwner) { model ->
                this@ContentFragment.adapter?.setData(model)
            }

            // Each messages value is copied into the scroll listener's isLoading flag.
            viewModel.messages.observe(viewLifecycleOwner) { model ->
                recyclerScrollListener?.isLoading = model
            }
        }

        // Example: newInstance(type, siteId, null, filter) leaves tileItems null, so the tiles are
        // fetched. A data bundle holding tile_items posts those tiles instead and sets isLoading
        // true, with no fetch.
        if (tileItems == null) {
            loadData(load = false)
        }else{
            viewModel.isLoading.postValue(true)
            viewModel.tiles.postValue(tileItems)
        }
    }

    fun loadData(load: Boolean) {
        // Type 7 calls loadTiles on the calling thread. Any other type posts 8 to
        // progressVisibility and runs fetchTiles on Dispatchers.IO in viewModelScope.
        if (viewModel.contentType == 7) {
            viewModel.loadTiles(load)
        }else {
            val model = viewModel
            model.progressVisibility.postValue(8)
            model.viewModelScope.launch(Dispatchers.IO) { model.fetchTiles(load) }
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0

        /** The list of tiles of content [type] for [siteId]: [tileData] holds tiles already loaded. */
        @JvmStatic
        fun newInstance(type: Int, siteId: String?, tileData: Bundle?, filter: String?): ContentFragment {
            // The data bundle is stored unchanged, and onCreate reads its tile_items, tile_id and
            // tile_sub_type keys.
            val fragment = ContentFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putString("siteId", siteId)
                putBundle("data", tileData)
                putString("filter", filter)
            }
            return fragment
        }
    }


}
