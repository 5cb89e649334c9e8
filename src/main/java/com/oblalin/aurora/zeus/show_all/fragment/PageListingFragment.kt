/*
 * Shows a paged list of pages for a site category, from a list passed in or by loading it.
 * onCreate copies the site id and the category id ("id") into the view model and keeps a preloaded
 * "data" list when one is present. onViewCreated sets up the list, pagination and swipe refresh,
 * and observes the page list, the loading flag and SearchResponseLiveData. It then either pushes
 * the preloaded list into pageSiteList or calls fetchData. fetchData starts a PageListingLoadTask
 * on Dispatchers.IO.
 */
package com.oblalin.aurora.zeus.show_all.fragment

import adapters.PageListAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.ContentSource
import app.pagedetail.ClickHandler
import com.bumptech.glide.load.engine.t_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.utils.BaseFragment
import handlers.ActivityRefreshCoroutine
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import app.ralvalin.LiveDataObserver
import observers.PageListingObserver
import app.ui.observers.LazyFragmentViewModel
import scopes.ScopeUtils
import app.pagination.FragmentPaginationListener
import viewmodels.ApiHandler
import viewmodels.PageListingLoadTask

class PageListingFragment : BaseFragment() {
    lateinit var binding: ContentSource
    var adapter: PageListAdapter? = null
    var dataList: ArrayList<Parcelable>? = null

    val viewModel: ApiHandler by lazy { LazyFragmentViewModel(this, 25).invoke() as ApiHandler }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            viewModel.siteId = it.getString("site_id", "") ?: ""
            // getString returns the "" default only for a missing key; a key stored with a null
            // value still yields null here.
            viewModel.categoryId = it.getString("id", "")

            val data = it.getParcelableArrayList<Parcelable>("data")
            // When "data" is absent, dataList stays null and onViewCreated falls back to a network
            // load.
            if (data != null) {
                dataList = data
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.content_list_fragment, container, false)
        binding.model = viewModel
        // The binding uses the fragment itself as lifecycle owner, while the observers below use
        // viewLifecycleOwner.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding.siteCardRecyclerView.layoutManager = layoutManager
        adapter = PageListAdapter(
            ClickHandler(this, 5),
            20
        )
        binding.siteCardRecyclerView.adapter = adapter
        binding.siteCardRecyclerView.addOnScrollListener(FragmentPaginationListener(layoutManager, this, 6))
        binding.siteCardSwipeContainer.setOnRefreshListener(t_2(this, 19))


        viewModel.pageSiteList.observe(viewLifecycleOwner, LiveDataObserver(5, PageListingObserver(this, 0)))
        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver(6, PageListingObserver(this, 1)))
        // Its observer is a shared singleton, not one bound to this fragment.
        viewModel.SearchResponseLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserver(7, ActivityRefreshCoroutine.INSTANCE)
        )
        // A preloaded list skips the request entirely; isDataSet is raised before the list is
        // posted.
        if (dataList == null)
            fetchData(false)
        else {
            viewModel.apply {
                isDataSet.j(true)
                pageSiteList.j(dataList)
            }
        }
    }

    fun fetchData(isLoadMore: Boolean) {
        viewModel.apply {
            // Visibility constant reset to GONE before each load starts.
            isPostsLoading.j(View.GONE)
            // The task gets the view model and isLoadMore, where false means the first page; it is
            // started with Dispatchers.IO in the view model's scope from ScopeUtils.
            okio.v.K(ScopeUtils.scopeOf(this), Dispatchers.IO, null, PageListingLoadTask(this, isLoadMore, null), 2)
        }
    }

    /** The list's paging: [refresh] starts from the first page, otherwise the next one is appended. */
    fun loadData(refresh: Boolean) = fetchData(!refresh)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
