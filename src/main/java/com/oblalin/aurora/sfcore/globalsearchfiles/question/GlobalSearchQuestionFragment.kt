/*
 * Shows question search results in a paged list and reloads them on a new term, on a pull to
 * refresh, on scrolling near the end and on returning from a detail screen. Each of these paths
 * ends in fetchResults, which builds a JSON body from the view model's searchString and
 * nextPageToken and hands it to viewModel.loadQuestions on the IO dispatcher. Results come back
 * through dataLiveData to the adapter. The view model's isLoading flag gates every request;
 * fetchResults sets it to true and nothing here clears it.
 */
package com.oblalin.aurora.sfcore.globalsearchfiles.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.ui.SearchResultsAdapter
import contract.DeviceCredentialContract
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopData
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.databinding2.GlobalSearchQuestionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listitems.PeopleListItem
import network2.AnalyticsTag
import questionsearch.PeopleDirectoryViewModel
import app.awards.UiUtils as StringChecks
import app.ui.AppUtils
import java.util.WeakHashMap

class GlobalSearchQuestionFragment : BaseFragment(), IRecyclerViewClickListener<PeopleListItem> {
    lateinit var mBinding: GlobalSearchQuestionBinding

    lateinit var mAdapter: SearchResultsAdapter
    private lateinit var pagingScrollListener: LoadMoreListener
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Scoped to this fragment's ViewModelStore, so searchString, nextPageToken and isLoading
     * outlive a view rebuild.
     */
    val viewModel: PeopleDirectoryViewModel by lazy {
        ViewModelProvider(this)[PeopleDirectoryViewModel::class.java]
    }

    /**
     * Registered as a property initializer, before the fragment is created. Whatever the result,
     * the list reloads from the first page.
     */
    private val intentLauncher = registerForActivityResult(
        DeviceCredentialContract()
    ) {
        fetchResults(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.global_search_question_fragment, container, false)

        mAdapter = SearchResultsAdapter(this, 2, 0)
        mBinding.rvSearchResult.adapter = mAdapter

        layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvSearchResult.layoutManager = layoutManager

        // A null term is ignored; any other term replaces searchString and restarts paging.
        viewModel.termLiveData.observe(viewLifecycleOwner) { searchString ->
            searchString?.let {
                viewModel.searchString = searchString
                fetchResults(true)
            }
        }

        viewModel.dataLiveData.observe(viewLifecycleOwner) { questionsList ->
            questionsList?.let { list ->
                mAdapter.updateItems(list)
            }
        }

        // Passes false, so any token the view model already holds is kept. The catch also swallows
        // the IllegalStateException that requireContext() in fetchResults throws when the fragment
        // is detached.
        try {
            viewModel.searchString = requireArguments().getString("search_string") ?: ""
            fetchResults(false)
        } catch (e: IllegalStateException) {
            // requireArguments() throws when no arguments were supplied
        }

        mBinding.swipeRefreshLayout.setOnRefreshListener {
            fetchResults(true)
        }

        pagingScrollListener =
            object : LoadMoreListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // Only while the last page named a next one; else the first page would come again.
                    if (StringChecks.isNotEmpty(viewModel.nextPageToken)) fetchResults(false)
                }
            }
        mBinding.rvSearchResult.addOnScrollListener(pagingScrollListener)

        return mBinding.root
    }

    /** The paging listener and the load, as the refresh handler names them. */
    val scrollListener: LoadMoreListener?
        get() = if (::pagingScrollListener.isInitialized) pagingScrollListener else null

    fun loadResults(resetPageNo: Boolean) = fetchResults(resetPageNo)

    /**
     * When resetPageNo is true, the token is cleared before the body is built, so the request
     * carries no nextPageToken.
     */
    fun fetchResults(resetPageNo: Boolean){
        // throws when the fragment is not attached
        requireContext()
        // A call made while a load is in flight is dropped, including a refresh that asks for a
        // reset.
        if (!viewModel.isLoading) {
            if (resetPageNo) {
                viewModel.nextPageToken = ""
            }
            val searchString = viewModel.searchString
            viewModel.isLoading = true
            val params = WeakHashMap<String, Any>()
            params["term"] = searchString
            params["section"] = "Question"
            params["searchSite"] = false
            params["isCorrectionEnabled"] = true
            // An empty token is left out of the request, and the server then treats it as a
            // first-page request.
            if (StringChecks.isNotEmpty(viewModel.nextPageToken)) {
                params["nextPageToken"] = viewModel.nextPageToken.toString()
            }
            // Asks for 16 results per request.
            params["size"] = 16
            val requestBody = AppUtils.mapToJson(params)
            // Runs in viewModelScope, so the load continues across view recreation and is
            // cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadQuestions(requestBody, resetPageNo)
            }
        }
    }

    override fun onItemClick(item: PeopleListItem?) {
        val context = activity ?: return
        // The item must be a non-null TopData, or this cast throws.
        val subItem = item as TopData
        // Items with an empty id do nothing. For the others, the detail screen's result triggers a
        // full reload through intentLauncher.
        if (AppUtils.isNonEmpty(subItem.id)) {
            intentLauncher.launch(AnalyticsTag.createDetailIntent(context, subItem.id, "globalSearch", subItem.siteId))
        }
    }
}
