/*
 * Shows a site's content listing, taking a ready list from the arguments when one is given and
 * loading it otherwise. onCreate moves site_id and the listing "id" into the view model and keeps
 * a non-null "data" list. onViewCreated wires a ContentTileAdapter, a LoadMoreListener and a
 * swipe-refresh listener to the RecyclerView. It then observes listingItems, loadingState and
 * emptyState before choosing between the given list and loadData.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.m_2
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ContentListFragmentBinding
import app.ui.observers.PageListingCallback
import com.bumptech.glide.load.model.c_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.sitelist.ContentTileAdapter
import handlers.SharedCallbacks
import kotlinx.coroutines.Dispatchers
import app.dralelor.FunctionObserver
import okio.v
import app.paging2.LoadMoreListener
import app.state.LazyViewModelProvider
import app.ui.AppUtils
import viewmodels.PageListingLoader
import viewmodels.PageListingViewModel

class PageListingFragment : BaseFragment(){

    val viewModelLazy: Lazy<Any?> = lazy(LazyViewModelProvider(this, 29))
    val viewModel: PageListingViewModel
        get() = viewModelLazy.value as PageListingViewModel
    var binding: ContentListFragmentBinding? = null
    var adapter: ContentTileAdapter? = null
    var dataList: ArrayList<Parcelable>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, siteId and listingId keep whatever the view model already holds, and
        // dataList stays null.
        arguments?.let { bundle ->
            viewModel.siteId = bundle.getString("site_id", "") ?: ""
            viewModel.listingId = bundle.getString("id", "")
            val parcelable = bundle.getParcelableArrayList<Parcelable>("data")
            // Only a list that is present is stored, so a missing "data" key leaves dataList null
            // and triggers a load later.
            if (parcelable != null) {
                dataList = parcelable
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ContentListFragmentBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.sf_content_list_fragment,
                container,
                false
            )
        binding.viewModel = this.viewModel
        // Unlike the observers below, the binding is tied to the fragment's own lifecycle rather
        // than to viewLifecycleOwner.
        binding.lifecycleOwner = this


        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        // binding!! depends on onCreateView having set the binding just before this callback.
        binding!!.let {
            it.recyclerView.layoutManager = linearLayoutManager
            adapter = ContentTileAdapter(m_2(this, 10), 20).apply { it.recyclerView.adapter = this }
            val scrollListener = LoadMoreListener(linearLayoutManager, this, 22)
            it.recyclerView.addOnScrollListener(scrollListener)
            it.swipeRefreshLayout.setOnRefreshListener(c_2(this, 14))
        }
        viewModel.listingItems.observe(
            viewLifecycleOwner,
            FunctionObserver(24, PageListingCallback(this, 0))
        )
        viewModel.loadingState.observe(viewLifecycleOwner, FunctionObserver(25, PageListingCallback(this, 1)))
        // emptyState uses a handler shared from SharedCallbacks rather than a PageListingCallback.
        viewModel.emptyState.observe(viewLifecycleOwner, FunctionObserver(26, SharedCallbacks.EMPTY_STATE))
        // A non-null dataList skips loading. contentVisible gets true and the list goes to
        // listingItems.
        if (dataList == null) {
            loadData(currentPage = false)
        } else {
            viewModel.contentVisible.j(true)
            viewModel.listingItems.j(dataList)
        }

    }

    fun loadData(currentPage: Boolean) {
        val viewModel: PageListingViewModel = this.viewModel
        // visibility receives View.GONE first. The view model's scope, Dispatchers.IO and a
        // PageListingLoader with currentPage are then passed to v.K, with false on the first load.
        viewModel.visibility.j(View.GONE)
        v.K(
            AppUtils.getViewModelScope(viewModel),
            Dispatchers.IO,
            null,
            PageListingLoader(viewModel, currentPage, null),
            2
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
