/*
 * Lists one provider's global-search results. The full constructor stores the provider, the
 * results as JSON, the cursor as text and the query in the arguments Bundle, and the getters parse
 * them back on each read. onCreateView then connects pull-to-refresh, paging and two observers to
 * a fragment-scoped view model. It seeds that view model with the found files only while its feed
 * holds no value.
 */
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
import com.google.gson.Gson
import filelisting.ProviderFilesViewModel
import listing.HomeContentApi
import listing.PagingScrollListener

/**
 * The global search tab of one connected storage other than SharePoint ([provider]): the files
 * the search found ([items], up to [cursor]), paged on near the end, searched again on a pull.
 * They are kept in the arguments, which a fragment the system makes anew (with no arguments to
 * its constructor) gets back.
 */
open class ProviderFilesListingFragment : FileListingBaseFragment {

    /**
     * Gives the base position 0 and no items; the getters then rely only on the arguments the
     * system restores and yield empty strings, an empty list or a null cursor when there are none.
     */
    constructor() : super(0, null)

    /**
     * The cursor is typed Any? so that subclasses can pass a String or an Int; it is kept as its
     * toString(), so an Int cursor of 20 comes back from the cursor getter as "20", and null stays
     * null.
     */
    constructor(provider: String, items: List<Files>?, pos: Int, cursor: Any?, searchQuery: String) : super(pos, items) {
        arguments = Bundle().apply {
            putString("provider", provider)
            // Null items are stored as an empty JSON array, so the items getter parses them to an
            // empty list.
            putString("items", Gson().toJson(items.orEmpty()))
            putString("cursor", cursor?.toString())
            putString("searchQuery", searchQuery)
        }
    }

    val provider: String get() = arguments?.getString("provider").orEmpty()
    /**
     * Each read parses the stored JSON into a new list; when the argument is missing, Gson returns
     * null for null input and orEmpty() turns that into an empty list.
     */
    val items: List<Files> get() = Gson().fromJson(arguments?.getString("items"), Array<Files>::class.java)?.toList().orEmpty()
    val cursor: String? get() = arguments?.getString("cursor")
    val searchQuery: String get() = arguments?.getString("searchQuery").orEmpty()

    var scrollEnabled = false
    var scrollListener: PagingScrollListener? = null
    /**
     * Runs once per fragment instance; ViewModelProvider hands back the same view model to a
     * fragment recreated by the system, and the provider is written onto it again.
     */
    val viewModel: ProviderFilesViewModel by lazy {
        ViewModelProvider(this)[ProviderFilesViewModel::class.java].also { it.provider = provider }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        swipe_refresh.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Starts a new search only when online and no load is running; otherwise it stops
                // the spinner, which would keep turning with nothing to end it.
                if (AppUtils.isNetworkAvailable() && !isLoading) {
                    // Resets paging before the new first page, so scrolling pages on from the
                    // fresh results.
                    scrollListener?.reset()
                    isLoading = true
                    viewModel.refreshData(searchQuery, "", true)
                } else {
                    swipe_refresh.isRefreshing = false
                }
            }

            override fun onRefreshDistance(distance: Int, rate: Float) {}
        })
        // The listener is kept in a field so that the refresh handler above can reset it.
        scrollListener = PagingScrollListener(this, layoutManager, 6)
        files_list.addOnScrollListener(scrollListener!!)
        // Bound to viewLifecycleOwner, so both observers are removed with the view and added once
        // more when a new view is created, never doubled.
        viewModel.feedItemsLiveData.observe(viewLifecycleOwner, FunctionObserver(23, HomeContentApi(this, 0)))
        viewModel.isMoreDataLiveDataCall.observe(viewLifecycleOwner, FunctionObserver(24, HomeContentApi(this, 1)))
        // The files found by the search come first; later pages go on from its cursor.
        if (viewModel.feedItemsLiveData.value == null) viewModel.showFound(items, cursor)
        return view
    }
}

/**
 * Each subclass fixes the provider key and keeps a no-argument constructor, which the system needs
 * to recreate it.
 */
class BoxFilesListingFragment : ProviderFilesListingFragment {
    constructor() : super()
    constructor(items: List<Files>?, pos: Int, cursor: String?, searchQuery: String) :
        super("box", items, pos, cursor, searchQuery)
}

/**
 * The CRM and Dropbox variants take an Int cursor, which the base stores as text.
 */
class CrmFilesListingFragment : ProviderFilesListingFragment {
    constructor() : super()
    constructor(items: List<Files>?, pos: Int, cursor: Int, searchQuery: String) :
        super("crm", items, pos, cursor, searchQuery)
}

class DropBoxFilesListingFragment : ProviderFilesListingFragment {
    constructor() : super()
    constructor(items: List<Files>?, pos: Int, cursor: Int, searchQuery: String) :
        super("dropbox", items, pos, cursor, searchQuery)
}

class GoogleDriveFilesListingFragment : ProviderFilesListingFragment {
    constructor() : super()
    constructor(items: List<Files>?, pos: Int, cursor: String?, searchQuery: String) :
        super("googledrive", items, pos, cursor, searchQuery)
}

class OneDriveFilesListingFragment : ProviderFilesListingFragment {
    constructor() : super()
    constructor(items: List<Files>?, pos: Int, cursor: String?, searchQuery: String) :
        super("onedrive", items, pos, cursor, searchQuery)
}
