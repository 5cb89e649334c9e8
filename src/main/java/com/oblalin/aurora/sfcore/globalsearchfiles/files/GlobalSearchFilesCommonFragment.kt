/*
 * Builds the files tab on view creation by attaching a LinearLayoutManager, a SearchResultsAdapter
 * and a paging listener to the list. It then observes the view model's file pages and network
 * errors and passes each to a FilesResultHandler, kind 0 for pages and kind 1 for errors. The view
 * model is scoped to the fragment and outlives a recreated view, so the first page is requested
 * only when it holds no results. loadResults clears the page token on refresh and marks the view
 * model as loading; a tap on a file opens its detail screen.
 */
package com.oblalin.aurora.sfcore.globalsearchfiles.files

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.filesearch.FileListViewModel
import app.dralelor.RefreshActionHandler
import app.paging2.LoadMoreListener
import app.search.ui.SearchResultsAdapter
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.FileListItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import databinding.SfGlobalSearchFilesCommonFragmentBinding
import xd.FilesResultHandler

/**
 * The files tab of the global search: pages of files for the term in the "search_string"
 * argument, with pull to refresh; tapping a file opens its detail screen.
 */
class GlobalSearchFilesCommonFragment : BaseFragment(), IRecyclerViewClickListener<FileListItem> {
    lateinit var mBinding: SfGlobalSearchFilesCommonFragmentBinding
    lateinit var mAdapter: SearchResultsAdapter
    var scrollListener: LoadMoreListener? = null

    val viewModel: FileListViewModel by lazy {
        ViewModelProvider(this)[FileListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = SfGlobalSearchFilesCommonFragmentBinding.inflate(inflater, container, false)
        mAdapter = SearchResultsAdapter(this, 0)
        val layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = mAdapter
        scrollListener = LoadMoreListener(this, layoutManager, 3)
        mBinding.recyclerView.addOnScrollListener(scrollListener!!)

        // Every answer (a page or a failure) ends the load and shows the rows so far.
        val filesHandler = FilesResultHandler(this, 0)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so a
        // recreated view does not gain a second observer.
        viewModel.filesLiveData.observe(viewLifecycleOwner) { files ->
            viewModel.isLoading = false
            // Turns pull to refresh back on once an answer has arrived.
            mBinding.refreshLayout.isEnabled = true
            // Passes a copy, so later changes to the view model's list do not alter the list the
            // handler received.
            filesHandler.invoke(ArrayList(files))
        }
        val errorHandler = FilesResultHandler(this, 1)
        // Errors reach a separate handler, which lets the page observer deal only with rows.
        viewModel.networkErrors.observe(viewLifecycleOwner) { errorHandler.invoke(it) }
        mBinding.refreshLayout.setOnRefreshListener(RefreshActionHandler(this, 12))

        // A missing argument yields an empty search term rather than null.
        viewModel.searchQuery = arguments?.getString("search_string") ?: ""
        // After a rotation the results are still present, so no reload happens and the loaded
        // pages stay.
        if (viewModel.results.isEmpty()) loadResults(true)
        return mBinding.root
    }

    /** Loads the first page of the term when [refresh], else the next page. */
    fun loadResults(refresh: Boolean) {
        // Clearing the token before a refresh keeps the new load from continuing after the last
        // page fetched.
        if (refresh) viewModel.nextPageToken = ""
        viewModel.isLoading = true
        viewModel.loadFiles(refresh)
    }

    override fun onItemClick(item: FileListItem?) {
        // When the fragment is detached there is no context, and the tap is ignored.
        val context = context ?: return
        // A null item or a file without an id opens nothing.
        val fileId = item?.id ?: return
        // The detail screen receives its target through the extras "contentType" = "FileDetail"
        // and "fileid", so these keys must match what it reads.
        startActivity(
            Intent(context, DetailActivity_All::class.java)
                .putExtra("contentType", "FileDetail")
                .putExtra("fileid", fileId)
        )
    }
}
