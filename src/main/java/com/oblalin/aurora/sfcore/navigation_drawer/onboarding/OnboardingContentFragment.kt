/*
 * Lists onboarding content tiles from ContentViewModel. onCreate sets the view model's siteId and
 * the "onboarding" filter before any fetch. The data-bound layout shares the view model, and
 * onViewCreated wires the adapter, paging and pull to refresh, then asks for the tiles. The tiles
 * LiveData fills the adapter, and the refreshing LiveData turns the swipe indicator off.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.m_2
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ContentListFragmentBinding
import app.paging2.LoadMoreListener
import app.sitelist.ContentTileAdapter
import app.state.LazyViewModelProvider
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import viewmodel.ContentViewModel

/**
 * The onboarding contents (of the site in "siteId", or of the whole organisation when empty),
 * page by page, with pull to refresh.
 */
class OnboardingContentFragment : BaseFragment() {
    /** Where the screen was opened from and its listing event, for the analytics of the hosts. */
    var mixPanelEvent: String? = null
    var mixPanelOnBoardingEvent: String? = null
    val viewModel: ContentViewModel by lazy { LazyViewModelProvider(this, 2).invoke() as ContentViewModel }
    var scrollListener: LoadMoreListener? = null
    lateinit var binding: ContentListFragmentBinding
    lateinit var adapter: ContentTileAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or a fragment with no arguments, becomes an empty siteId rather than
        // null.
        viewModel.siteId = arguments?.getString("siteId", "") ?: ""
        viewModel.filter = "onboarding"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sf_content_list_fragment, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        adapter = ContentTileAdapter(m_2(this, 11), viewModel.tileType)
        binding.recyclerView.adapter = adapter
        // The listener is kept in scrollListener, and the refresh lambda below calls reset on this
        // same instance.
        val listener = LoadMoreListener(layoutManager, this, 11)
        scrollListener = listener
        binding.recyclerView.addOnScrollListener(listener)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Refreshing is set to true before the fetch. The indicator is cleared only by the
            // observer below, once the view model posts false.
            viewModel.refreshing.value = true
            listener.reset()
            viewModel.fetchTiles(false)
        }
        viewModel.tiles.observe(viewLifecycleOwner) { adapter.updateArticles(it) }
        // Only false is acted on, because the swipe layout shows its own indicator when it is
        // pulled.
        viewModel.refreshing.observe(viewLifecycleOwner) {
            if (!it) binding.swipeRefreshLayout.isRefreshing = false
        }
        // This runs on each onViewCreated, with no check for tiles the view model already holds.
        viewModel.fetchTiles(false)
    }
}
