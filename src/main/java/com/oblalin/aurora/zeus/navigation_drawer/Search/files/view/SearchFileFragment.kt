/*
 * Shows file search results for the query held in SearchDetailFragment.searchString, loading them
 * page by page through a FavouriteFileViewModel that holds the item list, the paging offset and an
 * isLoading flag. onCreateView builds the view model and data binding. onViewCreated starts a
 * first reset load, then wires the list observer, pull-to-refresh and an event bus subscription.
 * Each load runs FileSearchSource on the io scheduler and hands results or errors to callbacks on
 * the ui scheduler. Favourite taps go to the view model, and file ids queued in pendingFileIds are
 * removed from the list on the next onResume.
 */
package com.oblalin.aurora.zeus.navigation_drawer.Search.files.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.sfcore.favourites.FavouriteListener
import com.oblalin.aurora.zeus.navigation_drawer.Search.SearchDetailFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment


import app.content.adapter.ContentAdapter
import app.favourites.listeners.FileListObserver
import app.callbacks.SwitchCallback
import app.devicetoken.NetworkUtils
import app.analytics.AnalyticsLogger
import app.analytics.GlobalSearchResultType
import app.util.CommonUtils
import app.viewmodel.RepositoryViewModelFactory
import handlers.ViewModelCallback

import eventbus.EventBusHolder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import filesearch.FileSearchSource
import requests.ActivityRequest
import filelisting.FavouriteFileViewModel
import filelisting.FileSearchSuccessListener
import consumers.RxActionConsumer
import models.FavoriteItem
import databinding.FragmentCommonListingFilesBinding

/**
 * The fragment passes itself as the last argument to ContentAdapter in onCreateView.
 */
class SearchFileFragment : BaseFragment(), FavouriteListener {

    lateinit var viewModel: FavouriteFileViewModel
    /**
     * Both getters below return this same list, so ids added through either property join one
     * queue that onResume drains and clears.
     */
    private val pendingFileIds = ArrayList<String>()
    /** Files unfavourited elsewhere, taken off the list on the next resume. */
    val unfavoritedIds: ArrayList<String> get() = pendingFileIds
    val favouriteIds: ArrayList<String> get() = pendingFileIds
    /**
     * Holds only the event bus subscription; search subscriptions are kept by the view model
     * instead.
     */
    private val disposables = CompositeDisposable()

    lateinit var binding: FragmentCommonListingFilesBinding

    /**
     * Packs the file id and the context string into an insertion-ordered map and forwards the
     * unchanged isFavorite flag to the view model.
     */
    override fun handleFavouriteClick(fileId: String, context: String, isFavorite: Boolean, type: String) {
        val additionalParams = LinkedHashMap<String, String>()
        additionalParams["recordId"] = fileId
        additionalParams["context"] = context
        viewModel.updateFavourite(fileId, isFavorite, additionalParams)
    }

    companion object {
        /**
         * Offset of the first page, applied on a reset or a pull-to-refresh.
         */
        private const val DEFAULT_OFFSET = 0

        /** The refresh handler's form of [fetchFiles]; the page is the view model's offset. */
        @JvmStatic
        fun loadFiles(fragment: SearchFileFragment, resetFiles: Boolean, pullToRefresh: Boolean, page: Int) =
            fetchFiles(fragment, resetFiles, pullToRefresh)

        /**
         * Returns silently if the fragment has no context. A reset clears the items and rewinds
         * the offset; a pull-to-refresh only rewinds the offset and passes its flag to the success
         * listener. isLoading is set here and is not cleared by this method.
         */
        fun fetchFiles(
            fragment: SearchFileFragment,
            resetFiles: Boolean = false,
            pullToRefresh: Boolean = false
        ) {
            val context: Context = fragment.context ?: return

            // Example: a pull-to-refresh while a page is loading with the network up stops the
            // spinner, shows no error and sends no request.
            if (!NetworkUtils.isNetworkAvailable() || fragment.viewModel.isLoading) {
                if (pullToRefresh) {
                    fragment.binding.swipeRefreshLayout.isEnabled = true
                    fragment.binding.swipeRefreshLayout.isRefreshing = false
                    if (!NetworkUtils.isNetworkAvailable()) {
                        CommonUtils.showZeusNetworkError(
                            "ERROR_INTERNETCONNECTION",
                            fragment.requireActivity() as NetworkActivity
                        )
                    }
                }
                return
            }

            // Hides the empty-state views from an earlier result before a new load.
            fragment.requireView().findViewById<View>(R.id.noresultstextviewText).visibility = View.GONE
            fragment.requireView().findViewById<View>(R.id.rLayoutNodataAvailable).visibility = View.GONE

            // Escape double quotes in the query
            val searchString: String = SearchDetailFragment.searchString.replace("\"", "\\\"")

            if (resetFiles) {
                fragment.viewModel.loadingVisibility.value = View.VISIBLE // View.VISIBLE is 0

                fragment.viewModel.offset = DEFAULT_OFFSET

                // The same list instance is cleared and republished, so observers of liveItems
                // redraw an empty list.
                val currentItems = fragment.viewModel.items
                currentItems.clear()
                fragment.viewModel.liveItems.value = currentItems
            }

            if (pullToRefresh) {
                fragment.viewModel.offset = DEFAULT_OFFSET
            }

            fragment.viewModel.noDataVisibility.value = View.GONE // View.GONE is 8

            fragment.viewModel.isLoading = true

            // Example: after a reset the request asks for 16 results from offset 0.
            val activityRequest = ActivityRequest()
            activityRequest.q = searchString
            activityRequest.size = 16
            activityRequest.offset = fragment.viewModel.offset

            // FileSearchSource is the emitter body, so no search runs until the subscribe call
            // below.
            val filesObservable = Observable.create(
                FileSearchSource(
                    fragment.viewModel.repository,
                    activityRequest,
                    0
                )
            )

            val schedulerProvider = fragment.viewModel.schedulers

            // The search runs on the io scheduler while callbacks run on the ui scheduler; the
            // first consumer handles emitted results and the second handles errors.
            filesObservable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    RxActionConsumer(
                        0,
                        FileSearchSuccessListener(
                            fragment.viewModel,
                            context,
                            pullToRefresh,
                            2
                        )
                    ),
                    RxActionConsumer(1, ViewModelCallback(14, fragment.viewModel, context))
                )
                .also { disposable ->
                    fragment.viewModel.addToDisposable(disposable)
                }
        }
    }


    /** A pull-to-refresh reload from the first page. */
    fun fetchFiles(isRefresh: Boolean = false) = Companion.fetchFiles(this, true, isRefresh)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment through ViewModelProvider(this, ...).
        val repositoryViewModelFactory = RepositoryViewModelFactory("favouriteFileRepository", 2)

        // Initialize the ViewModel using the factory
        viewModel = ViewModelProvider(this, repositoryViewModelFactory).get(FavouriteFileViewModel::class.java)

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_common_listing_files, container, false
        )

        // Needed so LiveData used in the layout bindings updates views while the fragment is
        // active.
        binding.lifecycleOwner = this

        binding.viewModel = viewModel

        context?.let {binding.adapter = ContentAdapter(false, it, this) }

        return binding.root
    }

    /**
     * Disposes only the event bus subscription.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
    override fun onResume(){
        // Each queued id is searched linearly; ids not in the list are skipped. Example: items [a,
        // b] with queue [b, x] leaves [a]. If the list is empty nothing is removed, but the queue
        // is still cleared.
        if (pendingFileIds.size > 0) {
            for(id in pendingFileIds){
                var item : FavoriteItem? = null
                if(viewModel.items.size > 0){
                    for(file in viewModel.items){
                        if(file?.id == id){
                            item = file
                            break;
                        }
                    }
                    if(item == null){
                        continue
                    }
                    viewModel.items.remove(item)
                    viewModel.liveItems.value = viewModel.items
                    binding.adapter?.notifyDataSetChanged()
                    // When the last item goes, the empty state and its message are shown.
                    if(viewModel.items.size < 1){
                        viewModel.noDataVisibility.value = View.VISIBLE
                        viewModel.emptyMessage.value = context?.getString(R.string.common_no_list_item)
                    }
                }
            }
            pendingFileIds.clear()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.recycledViewPool.clear()

        // A reset load, so the first page starts at offset 0 with the loading indicator shown.
        fetchFiles(this, true, false)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.liveItems.observe(viewLifecycleOwner, FileListObserver(this, 14))

        // Refresh keeps the current items and only rewinds the offset.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchFiles(this, false, true)
        }

        // Kept in the fragment's disposables so onDestroy ends it.
        EventBusHolder.getBus().subject.subscribe(RxActionConsumer(28, SwitchCallback(this, 21))).let { disposables.add(
            it
        ) }

        // Records a delayed analytics event for the file result type.
        AnalyticsLogger.getInstance().sendDelayed(activity, GlobalSearchResultType.GlobalSearch_Files.toString(), null)
    }

    /**
     * Only defers to the base class; no loading depends on visibility here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
