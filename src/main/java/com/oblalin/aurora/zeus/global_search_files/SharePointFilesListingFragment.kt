package com.oblalin.aurora.zeus.global_search_files

import zeus.recognition.listeners.FragmentActionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.EndlessScrollListener
import listing.HomeContentApi
import listing.PagingScrollListener
import app.dralelor.FunctionObserver
import app.ui.observers.LazyFragmentViewModel
import com.oblalin.aurora.commons.model.Files as FilesData
import filelisting.ProviderFilesViewModel

/**
 * The type Share point files listing fragment. Its filter and search are kept in the arguments,
 * which a fragment the system makes anew (with no arguments to its constructor) gets back.
 */
class SharePointFilesListingFragment : FileListingBaseFragment {

    constructor() : super(0, null)

    constructor(items: List<FilesData>?, pos : Int, filter: String?, searchQuery:String) : super(pos,items) {
        this.items = items?.toMutableList()
        arguments = Bundle().apply {
            putString("filter", filter)
            putString("searchQuery", searchQuery)
        }
    }

    val filter: String? get() = arguments?.getString("filter")
    val searchQuery: String get() = arguments?.getString("searchQuery").orEmpty()

    companion object{
        const val DEFAULT_POSITION = 0
    }

    var scrollListener: EndlessScrollListener? = null
    var scrollEnabled: Boolean = false
    val viewModel: ProviderFilesViewModel by lazy { LazyFragmentViewModel(this, 10).invoke() as ProviderFilesViewModel }

    var items : MutableList<FilesData>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs first because the listeners below use swipe_refresh, files_list and layoutManager.
        val fragment = super.onCreateView(inflater, container, savedInstanceState)

        // handle refresh action
        swipe_refresh.setOnRefreshListener(FragmentActionListener(this, 5))

        //Paging logic
        scrollListener = PagingScrollListener(this, layoutManager, 5)
        // The property is declared nullable, so the cast is needed to pass it as a non-null
        // listener.
        files_list.addOnScrollListener(scrollListener as EndlessScrollListener)
        // Set only after the scroll listener is attached to the list.
        scrollEnabled = true

        //live data for adapter data and no data screen
        viewModel.feedItemsLiveData.observe(viewLifecycleOwner, FunctionObserver(23, HomeContentApi(this, 0)))
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed rather
        // than the fragment.
        viewModel.isMoreDataLiveDataCall.observe(viewLifecycleOwner, FunctionObserver(24, HomeContentApi(this, 1)))

        // A null filter is sent as an empty string.
        viewModel.refreshData(searchQuery ,filter ?: "",true)
        return fragment
    }
}
