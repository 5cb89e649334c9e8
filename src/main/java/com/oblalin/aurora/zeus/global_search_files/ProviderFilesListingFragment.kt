package com.oblalin.aurora.zeus.global_search_files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.dralelor.FunctionObserver
import app.ui.AppUtils
import com.oblalin.aurora.commons.model.Files
import com.oblalin.aurora.commons.views.PullRefreshLayout
import filelisting.ProviderFilesViewModel
import listing.HomeContentApi
import listing.PagingScrollListener

/**
 * The global search tab of one connected storage other than SharePoint ([provider]): the files
 * the search found ([items], up to [cursor]), paged on near the end, searched again on a pull.
 */
open class ProviderFilesListingFragment(
    val provider: String,
    items: List<Files>?,
    pos: Int,
    val cursor: Any?,
    val searchQuery: String
) : FileListingBaseFragment(pos, items) {

    var scrollEnabled = false
    var scrollListener: PagingScrollListener? = null
    val viewModel: ProviderFilesViewModel by lazy {
        ViewModelProvider(this)[ProviderFilesViewModel::class.java].also { it.provider = provider }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        swipe_refresh.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (AppUtils.isNetworkAvailable() && !isLoading) {
                    scrollListener?.reset()
                    isLoading = true
                    viewModel.refreshData(searchQuery, "", true)
                } else {
                    swipe_refresh.isRefreshing = false
                }
            }

            override fun onRefreshDistance(distance: Int, rate: Float) {}
        })
        scrollListener = PagingScrollListener(this, layoutManager, 6)
        files_list.addOnScrollListener(scrollListener!!)
        viewModel.feedItemsLiveData.observe(viewLifecycleOwner, FunctionObserver(23, HomeContentApi(this, 0)))
        viewModel.isMoreDataLiveDataCall.observe(viewLifecycleOwner, FunctionObserver(24, HomeContentApi(this, 1)))
        // The files found by the search come first; later pages go on from its cursor.
        if (viewModel.feedItemsLiveData.value == null) viewModel.showFound(ArrayList(shownFiles), cursor?.toString())
        return view
    }
}

class BoxFilesListingFragment(items: List<Files>?, pos: Int, cursor: String?, searchQuery: String) :
    ProviderFilesListingFragment("box", items, pos, cursor, searchQuery)

class CrmFilesListingFragment(items: List<Files>?, pos: Int, cursor: Int, searchQuery: String) :
    ProviderFilesListingFragment("crm", items, pos, cursor, searchQuery)

class DropBoxFilesListingFragment(items: List<Files>?, pos: Int, cursor: Int, searchQuery: String) :
    ProviderFilesListingFragment("dropbox", items, pos, cursor, searchQuery)

class GoogleDriveFilesListingFragment(items: List<Files>?, pos: Int, cursor: String?, searchQuery: String) :
    ProviderFilesListingFragment("googledrive", items, pos, cursor, searchQuery)

class OneDriveFilesListingFragment(items: List<Files>?, pos: Int, cursor: String?, searchQuery: String) :
    ProviderFilesListingFragment("onedrive", items, pos, cursor, searchQuery)
