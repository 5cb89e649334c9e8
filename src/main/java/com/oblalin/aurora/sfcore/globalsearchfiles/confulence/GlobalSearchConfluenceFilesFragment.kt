package com.oblalin.aurora.sfcore.globalsearchfiles.confulence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks3.CallbackDispatcher
import app.dralelor.RefreshActionHandler
import app.paging2.LoadMoreListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import confluence.files.FetchFileListingLambda
import confluence.files.FileListingViewModel
import databinding.SfGlobalSearchConfluenceFragmentBinding
import kotlinx.coroutines.launch

/**
 * The Confluence tab of the global search: the pages and files found for the term in the
 * "search_string" argument, with pull to refresh.
 */
class GlobalSearchConfluenceFilesFragment : BaseFragment() {
    lateinit var mBinding: SfGlobalSearchConfluenceFragmentBinding
    val adapter = ConfluenceFilesAdapter(ArrayList())
    var scrollListener: LoadMoreListener? = null

    /** The rows of the last answer; both names refer to the one list the answer gave. */
    var confluenceFiles = ArrayList<Any?>()
    var filteredFiles = ArrayList<Any?>()
    var currentQuery = ""
    var hasMore = false

    /** Whether a load is running (the paging listener's name is [searchStarted]). */
    var isLoading = false
    var searchStarted: Boolean
        get() = isLoading
        set(value) { isLoading = value }

    val viewModel: FileListingViewModel by lazy {
        ViewModelProvider(this)[FileListingViewModel::class.java]
    }

    /** The view model's rows, under the names the handlers use. */
    val items: ArrayList<Any> get() = viewModel.files
    val files: ArrayList<Any> get() = viewModel.files
    val currentItems: ArrayList<Any> get() = viewModel.files
    val query: String get() = viewModel.searchQuery
    val refreshLayout: PullRefreshLayout get() = mBinding.refreshLayout
    val swipeRefresh: PullRefreshLayout get() = mBinding.refreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = SfGlobalSearchConfluenceFragmentBinding.inflate(inflater, container, false)
        val layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = adapter
        scrollListener = LoadMoreListener(this, layoutManager, 2)
        mBinding.recyclerView.addOnScrollListener(scrollListener!!)

        // Each answer (or failure) publishes the rows; the load is over either way.
        val resultHandler = CallbackDispatcher(this, 14)
        viewModel.loadingState.observe(viewLifecycleOwner) { files ->
            isLoading = false
            mBinding.progressBar.visibility = View.GONE
            resultHandler.invoke(files)
        }
        mBinding.refreshLayout.setOnRefreshListener(RefreshActionHandler(this, 11))

        viewModel.searchQuery = arguments?.getString("search_string") ?: ""
        if (viewModel.files.isEmpty()) {
            mBinding.progressBar.visibility = View.VISIBLE
            isLoading = true
            loadFiles(true)
        }
        return mBinding.root
    }

    /** Searches Confluence for the term; [refresh] replaces the rows, otherwise the answer is added to them. */
    fun loadFiles(refresh: Boolean) {
        viewModel.isFetching = true
        val context = requireContext()
        lifecycleScope.launch {
            FetchFileListingLambda(viewModel, viewModel.searchQuery, refresh, context).invoke()
        }
    }

    /** The paging listener's name for [loadFiles]. */
    fun fetchFiles(refresh: Boolean) = loadFiles(refresh)
}
