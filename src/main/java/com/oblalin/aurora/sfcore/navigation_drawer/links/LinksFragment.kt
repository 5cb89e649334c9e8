/*
 * Shows the links in a RecyclerView fed by LinksViewModel.listData. fetchLinks asks the view model
 * for a page, and each list it posts replaces the adapter's items and stops the refresh indicator.
 * Paging and pull to refresh are handed to LoadMoreListener and RefreshActionHandler, each built
 * with this fragment. The view model outlives the view, so a recreated view reuses the list it
 * already has.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.links

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dralelor.RefreshActionHandler
import app.paging2.LoadMoreListener
import app.search.ui.SearchResultsAdapter
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import databinding.SfLinksFragmentBinding
import linkmodel.LinkSearchResultItem
import links.LinksViewModel

/** The links screen: the links page by page, with pull to refresh; tapping a link opens it. */
class LinksFragment : BaseFragment(), IRecyclerViewClickListener<LinkSearchResultItem> {
    val viewModel: LinksViewModel by lazy {
        ViewModelProvider(this)[LinksViewModel::class.java]
    }

    var adapter: SearchResultsAdapter? = null
    /**
     * This is held only between onCreateView and onDestroyView, so the destroyed view is not kept.
     */
    private var binding: SfLinksFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SfLinksFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        adapter = SearchResultsAdapter(this, 3)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(LoadMoreListener(this, layoutManager, 10))
        binding.refreshLayout.setOnRefreshListener(RefreshActionHandler(this, 25))

        // Each answer (a page or a failure) ends the load and any pull to refresh.
        viewModel.listData.observe(viewLifecycleOwner) { list ->
            viewModel.refreshing.value = false
            this.binding?.refreshLayout?.isRefreshing = false
            // A null list counts as empty. The adapter gets its own copy, so later changes to the
            // posted list do not reach it.
            @Suppress("UNCHECKED_CAST")
            adapter?.updateItems(ArrayList(list as ArrayList<Any?>? ?: ArrayList()))
        }
        // Only the first creation loads. After the view is recreated, the view model still holds
        // the last list, and LiveData delivers it again to the new observer.
        if (viewModel.listData.value == null) fetchLinks(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Loads the first page when [refresh], else the next one. */
    fun fetchLinks(refresh: Boolean) = viewModel.fetchLinks(refresh)

    /** The paging listener's name for [fetchLinks]. */
    fun loadLinks(refresh: Boolean) = fetchLinks(refresh)

    override fun onItemClick(item: LinkSearchResultItem?) {
        // Taps are ignored once the fragment is detached, and for a link with a null or empty URL.
        val activity = activity ?: return
        val url = item?.url
        if (!url.isNullOrEmpty()) AppUtils.openLink(activity, url, false)
    }
}
