/*
 * Shows a paged list of must-read content and keeps it current. onCreateView creates the two view
 * models and the binding, which are lateinit and must exist before onViewCreated, onResume or
 * loadMustReadPage use them. onViewCreated starts the first load, then wires swipe-to-refresh and
 * end-of-list scrolling back into loadMustReadPage. Paging state (pageNumber, nextPageToken,
 * isLoading) lives on MustReadViewModel, and each request is subscribed on the io scheduler and
 * answered on the ui scheduler through the view model's callbacks. RxBus events and changes to
 * eventStandardViewModel's events redraw the adapter.
 */
package com.oblalin.aurora.sfcore.mustread.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.f
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.feed3.ContentListAdapter
import analytics2.AnalyticsLogger
import app.ui.AppUtils
import databinding.SfFragmentCommonListingContentBinding
import app.bus.RxBus
import app.calendar.model.EventStandardViewModel
import app.viewmodel.RepositoryViewModelFactory
import app.core2.ErrorLogger
import app.config2.AppPreferences
import viewmodel.MustReadViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.WeakHashMap

class MustReadFragment : BaseFragment() {

    /**
     * Holds the RxBus subscription; clear() in onDestroyView keeps it reusable for the next view,
     * while dispose() in onDestroy ends it for good.
     */
    private val disposables = CompositeDisposable()

    companion object {
        /** A new must-read screen; it takes no arguments. */
        @JvmStatic
        fun newInstance(): MustReadFragment = MustReadFragment()

        // Requests the next page of must-read content and hands the result to the view model
        fun loadMustReadPage(fragment: MustReadFragment, clearItems: Boolean = false, isRefresh: Boolean = false) {
            // A detached fragment returns here, so no request is made and isLoading and loadState
            // stay unchanged.
            val context = fragment.context ?: return
            val viewModel = fragment.viewModel
            val size = AppPreferences.getListingCount()
            val peopleId = AppPreferences.getPeopleId()
            // clearItems resets pageNumber to 0, and isRefresh empties the token, so a refresh
            // asks for the first page again.
            if (clearItems) {
                viewModel.pageNumber.value = 0
            }
            if (isRefresh) {
                viewModel.nextPageToken = ""
            }
            // The scroll listener reads isLoading, so a second page request cannot start while
            // this one is flagged as running.
            viewModel.isLoading = true
            viewModel.loadState.value = viewModel.loadingState
            viewModel.emptyVisibility.value = View.GONE
            // All entries are serialized into one JSON string for the repository call.
            val requestHashMap = WeakHashMap<String, Any>()
            requestHashMap["filter"] = "all"
            requestHashMap["peopleId"] = peopleId
            // When isNonEmpty rejects the token, an empty string is sent instead of a null or
            // blank value.
            requestHashMap["nextPageToken"] = if (AppUtils.isNonEmpty(viewModel.nextPageToken)) viewModel.nextPageToken.toString() else ""
            requestHashMap["sortBy"] = "unreadNewest"
            requestHashMap["size"] = size
            requestHashMap["isMustRead"] = true
            val requestJson = AppUtils.mapToJsonString(requestHashMap)
            val schedulerProvider = viewModel.schedulerProvider
            // The subscription is added to the view model's disposables, not to this fragment's,
            // so it is not cleared in onDestroyView.
            viewModel.addToDisposable(
                viewModel.repository.getMustReadList(requestJson)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response -> viewModel.onMustReadLoaded(context, isRefresh, response) },
                        { error -> viewModel.onMustReadFailed(context, isRefresh, error) }
                    )
            )
        }
    }

    lateinit var binding: SfFragmentCommonListingContentBinding
    lateinit var viewModel: MustReadViewModel
    lateinit var eventStandardViewModel: EventStandardViewModel

    /** A pull-to-refresh reload from the first page. */
    fun loadMustRead(isRefresh: Boolean = false) = loadMustReadPage(this, true, isRefresh)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // viewModel is assigned before binding, because the binding and every later load read it.
        viewModel = f(this, RepositoryViewModelFactory("mustReadRepository", 0)).B(MustReadViewModel::class.java)
        eventStandardViewModel = f(this).B(EventStandardViewModel::class.java)
        binding = DataBindingUtil.inflate<SfFragmentCommonListingContentBinding>(inflater, R.layout.sf_fragment_common_listing_content, container, false, null)
        // Uses the view's lifecycle so bound LiveData stops updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        val context = context
        // With no context the adapter stays null, which is why the other callers null-check
        // binding.adapter.
        if (context != null) {
            binding.adapter = ContentListAdapter(eventStandardViewModel, context)
        }
        AnalyticsLogger.getInstance().logListView("mustreadlisting")
        return binding.root
    }


    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val adapter = binding.adapter
        if (adapter != null) {
            try {
                // Only a row recorded by selectedPosition is refreshed, with -1 meaning none; any
                // exception is logged and not rethrown, so onResume still finishes.
                if (adapter.isLoading) {
                    val selectedPosition = adapter.selectedPosition
                    if (selectedPosition != -1) {
                        adapter.refreshSelected(selectedPosition)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.error(e)
            }
        }
        // updateActivityUi(false) runs only when the host is Home_BaseActivity.
        if (activity is Home_BaseActivity) {
            updateActivityUi(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        val viewPool = binding.recyclerView.recycledViewPool
        // Empties the pool so views recycled from an earlier layout are not reused in this list.
        viewPool.clear()
        eventStandardViewModel.eventsLiveData.observe(viewLifecycleOwner, Observer {
            binding.adapter?.notifyDataSetChanged()
        })
        // The first load resets the page number and the nextPageToken, while isRefresh stays
        // false.
        viewModel.nextPageToken = ""
        loadMustReadPage(this, true)
        // Every loadState emission, the loading state set in loadMustReadPage included, turns the
        // refresh spinner off.
        viewModel.loadState.observe(viewLifecycleOwner, Observer {
            binding.swipeRefresh.isRefreshing = false
        })

        binding.swipeRefresh.setOnRefreshListener {
            // Both flags are set, so the list restarts from page 0 with no token.
            loadMustReadPage(this, clearItems = true, isRefresh = true)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load the next page once the end of the list is reached, while there is one
                if (!recyclerView.canScrollVertically(1) && !viewModel.isLoading && AppUtils.isNonEmpty(viewModel.nextPageToken)) {
                    // Default arguments keep the current pageNumber and nextPageToken, so the next
                    // page follows on.
                    loadMustReadPage(this@MustReadFragment)
                }
            }
        })
        val eventBus = RxBus.getInstance()
        // This subscription lives until onDestroyView and is added again with each new view;
        // binding.adapter is null-checked.
        disposables.add(eventBus.subject.subscribe { binding.adapter?.notifyDataSetChanged() })
        // Logs the must-read menu event through the analytics logger, passing the host activity
        // and no extra data.
        AnalyticsLogger.getInstance().runDelayed(activity, "event_menu_mustread", null)
        if (activity is Home_BaseActivity) {
            (activity as Home_BaseActivity).refreshHeader()
        }
    }
}
