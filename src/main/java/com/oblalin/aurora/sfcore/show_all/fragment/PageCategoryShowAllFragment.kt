/*
 * Shows a list of page categories for a site and tile, either from a list handed in through the
 * arguments or by loading it. onCreate copies tile_type, site_id and tile_id from the arguments
 * into the view model and keeps any "data" list. onViewCreated sets up the RecyclerView with a
 * SiteListAdapter, a LoadMoreListener and a swipe-refresh listener, observes categoryItems and
 * loadingState, and then either shows the given list or calls loadData. binding exists only
 * between onCreateView and onDestroyView.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.m_2
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.SiteFragmentBinding
import app.ui.observers.PageCategoryShowAllCallback
import com.bumptech.glide.load.model.c_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.show_all.listener.IFragmentToActivityListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import kotlinx.coroutines.Dispatchers
import app.dralelor.FunctionObserver
import okio.v
import app.paging2.LoadMoreListener
import app.state.LazyViewModelProvider
import sites.SiteListAdapter
import app.ui.AppUtils
import viewmodels.PageCategoryLoader
import viewmodels.PageCategoryViewModel

class PageCategoryShowAllFragment : BaseFragment() {
    var binding: SiteFragmentBinding? = null
    val viewModelLazy: Lazy<Any?> = lazy(LazyViewModelProvider(this, 28))
    val viewModel: PageCategoryViewModel
        get() = viewModelLazy.value as PageCategoryViewModel
    var activityListener: IFragmentToActivityListener? = null
    var adapter: SiteListAdapter? = null
    var dataList: ArrayList<Parcelable>? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement IFragmentToActivityListener, or attaching fails with
        // ClassCastException.
        activityListener = context as IFragmentToActivityListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing keys fall back to 0 for the tile type and to empty strings for the ids.
            // dataList stays null when no "data" list was passed.
            viewModel.tileType = it.getInt("tile_type", 0)
            viewModel.siteId = it.getString("site_id", "") ?: ""
            dataList = it.getParcelableArrayList("data")
            viewModel.tileId = it.getString("tile_id", "") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: SiteFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.sf_site_list_fragment, container, false)
        binding.viewModel = this.viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        // binding!! relies on onCreateView having run first. The binding stays non-null until
        // onDestroyView clears it.
        binding!!.let {
            it.recyclerView.layoutManager = linearLayoutManager
            adapter = SiteListAdapter(m_2(this, 9), 1).apply {
                it.recyclerView.adapter = this
            }
            val scrollListener = LoadMoreListener(linearLayoutManager, this, 21)
            it.recyclerView.addOnScrollListener(scrollListener)
            it.swipeRefresh.setOnRefreshListener(c_2(this, 13))
        }
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again with the next view.
        viewModel.categoryItems.observe(
            viewLifecycleOwner,
            FunctionObserver(22, PageCategoryShowAllCallback(this, 0))
        )
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            FunctionObserver(23, PageCategoryShowAllCallback(this, 1))
        )
        // With a prefetched list no load starts. Instead the list is given to categoryItems and
        // contentVisible gets true.
        if (dataList == null) {
            loadData(currentPage = false)
        } else {
            viewModel.categoryItems.j(dataList)
            viewModel.contentVisible.j(true)
        }
    }

    fun loadData(currentPage: Boolean) {
        val viewModel: PageCategoryViewModel = this.viewModel
        // visibility receives View.GONE before the loader is handed over, together with the view
        // model's scope, Dispatchers.IO and a PageCategoryLoader carrying currentPage. The first
        // load passes false.
        viewModel.visibility.j(View.GONE)
        v.K(
            AppUtils.getViewModelScope(viewModel),
            Dispatchers.IO,
            null,
            PageCategoryLoader(
                viewModel,
                currentPage,
                null
            ),
            2
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
