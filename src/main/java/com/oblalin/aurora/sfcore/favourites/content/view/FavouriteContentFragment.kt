/*
 * Shows the user's favourited content as a paged list with pull-to-refresh, and keeps that list in
 * step with favourite changes made here or on other screens. onCreateView builds the view models,
 * binding and adapter. onViewCreated wires the observers, scroll and refresh listeners and bus
 * subscriptions, then starts the first load through fetchContent, which sends a JSON request off
 * the main thread and hands the reply to the view model. Favourite changes reach
 * handleFavoriteEvent, which flips the flag on a listed item, marks the list for reload, or queues
 * the id in siteIds so onResume drops that row.
 */
package com.oblalin.aurora.sfcore.favourites.content.view

import analytics2.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils
import com.google.android.material.appbar.AppBarLayout
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.favourites.FavouriteListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.content.adapter3.ContentListAdapter
import app.content.ContentItem
import app.databinding2.ListScreenBinding
import app.dispatch.DispatchTask
import app.logging.EventMapper
import app.logging.LogFileLoader
import app.logging.MemoryWarningListener
import app.logging.SessionFileReader
import app.calendar.model.EventStandardViewModel
import consumer.ActionConsumer
import app.favourites.handlers.FavouriteEventHandler
import favoritebus.AlbumBus
import favoritebus.BlogBus
import favoritebus.EventHolder
import favoritebus.PageBus
import favouritecontent.ErrorConsumer
import favouritecontent.FavouriteContentViewModel
import favouritecontent.FeedbackObserverFunction
import feed.event.FavouriteEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.WeakHashMap
import eventbus.EventBus
import io.reactivex.subjects.PublishSubject
import app.config2.AppPreferences
import app.viewmodel.RepositoryViewModelFactory

class FavouriteContentFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener,
    FavouriteListener {

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FavouriteContentViewModel
    lateinit var binding: ListScreenBinding
    private lateinit var eventStandardViewModel: EventStandardViewModel
    /**
     * Ids of content unfavourited on another screen, waiting for onResume to drop them from the
     * list; an id leaves the queue again if the item is favourited before then.
     */
    private val siteIds = ArrayList<String>()
    /**
     * Holds the bus subscriptions made in onViewCreated; request subscriptions go to the view
     * model instead.
     */
    private val disposables = CompositeDisposable()

    /**
     * Only builds the ordered recordId/action map; viewModel.toggleFavourite performs the change
     * with the current state and content type.
     */
    override fun handleFavouriteClick(recordId: String, action: String, favoriteState: Boolean, type: String) {
        val map = LinkedHashMap<String, String>()
        map["recordId"] = recordId
        map["action"] = action
        viewModel.toggleFavourite(favoriteState, map, recordId, type)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the same view model and its loaded items come back when the
        // view is recreated.
        viewModel =
            ViewModelProvider(this, RepositoryViewModelFactory("favouriteContentRepository", 0))
                .get(FavouriteContentViewModel::class.java)
        eventStandardViewModel =
            ViewModelProvider(this).get(EventStandardViewModel::class.java)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.sf_fragment_favorite_content, container, false
        ) as ListScreenBinding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // With no context the adapter stays unset, which is why later calls go through
        // binding.adapter?.
        context?.let { ct ->
            binding.adapter = ContentListAdapter(true, eventStandardViewModel, this, ct)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The subscriptions added in onViewCreated end with the view; they are added again when it comes back.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // After dispose, the composite also disposes anything added to it later, so no
        // subscription outlives the fragment.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Pull-to-refresh works only when the app bar is fully expanded, with offset 0; while it
        // is collapsed a downward swipe scrolls instead.
        binding.refreshLayout.isEnabled = verticalOffset == DEFAULT_FLAG
    }

    override fun onResume() {
        // fetchContent() keeps the current items and continues from nextPageToken; it does nothing
        // unless the fragment is visible and idle.
        if (viewModel.shouldReload) {
            if (isAdded && AppUtils.isNetworkAvailable()) {
                fetchContent()
            }
        } else {
            // Drop the items that were unfavourited elsewhere while this screen was hidden
            if (siteIds.size > 0) {
                // Each queued id removes at most its first matching row, and the break right after
                // remove stops iterating over the list it just changed.
                for (id in siteIds) {
                    if (viewModel.items.size > 0) {
                        for (content in viewModel.items) {
                            if (content != null && content.contentId == id) {
                                viewModel.items.remove(content)
                                viewModel.itemsLiveData.value = viewModel.items
                                binding.adapter?.notifyDataSetChanged()

                                // When the last row goes, the offset is reset and the empty
                                // message is shown instead of a blank list.
                                if (viewModel.items.size < 1) {
                                    viewModel.offset.value = 0
                                    viewModel.emptyMessage.value = context?.getString(R.string.common_no_list_item)
                                }
                                break
                            }
                        }
                    }
                }
                // Cleared even for ids that matched no loaded item.
                siteIds.clear()
            }
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Drops any cached item views so rows are rebound with the new adapter.
        binding.recyclerView.recycledViewPool.clear()
        eventStandardViewModel.favoriteLiveData.observe(
            viewLifecycleOwner,
            Observer { eventFavorite: FavouriteEvent? ->
                eventFavorite?.let { event -> handleFavoriteEvent(event, "event_favorite_content") }
            })

        // The first load starts from an empty list and page token "0".
        fetchContent(true)
        viewModel.itemsLiveData.observe(
            viewLifecycleOwner,
            Observer { items: List<ContentItem?>? ->
                items?.let {
                    // A null list leaves the empty flag unchanged.
                    binding.isEmpty = items.isEmpty()
                }
            })

        binding.refreshLayout.setOnRefreshListener {
            // Both flags set, so the list is emptied and the token reset to "0".
            fetchContent(true, true)
        }

        // Load the next page once the list is scrolled to its end
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires on every scroll event while the bottom is reached; the isLoading check in
                // fetchContent keeps this to one request at a time.
                if (!recyclerView.canScrollVertically(1)) {
                    fetchContent()
                }
            }
        })
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            Observer {
                // Any loading-state change, success or error, stops the refresh spinner.
                binding.refreshLayout.isRefreshing = false
            })
        binding.refreshLayout.isRefreshing = false

        // These subscriptions have no action; they only hold a subscriber on each subject for the
        // life of the view.
        disposables.add(
            (EventMapper.getInstance().target as PublishSubject<*>)
                .subscribe { }
        )

        disposables.add(
            (SessionFileReader.getInstance().target as PublishSubject<*>)
                .subscribe { }
        )

        disposables.add(
            (MemoryWarningListener.getInstance().target as PublishSubject<*>)
                .subscribe { }
        )
        disposables.add(
            (LogFileLoader.getInstance().target as PublishSubject<*>)
                .subscribe { }
        )
        disposables.add(
            EventBus.getInstance().subject
                .subscribe { }
        )
        // A content favourited or unfavourited on a type-2 screen: its change on the type's bus (ContentActions).
        listOf(AlbumBus.getInstance().subject to 0, BlogBus.getInstance().subject to 1, EventHolder.getInstance().subject to 3,
            PageBus.getInstance().subject to 4).forEach { (bus, kind) ->
            disposables.add((bus as PublishSubject<*>).subscribe(ActionConsumer(kind, FavouriteEventHandler(this, kind))))
        }
        // Uses the same name handleFavoriteEvent logs with for changes from
        // eventStandardViewModel; the !! throws if the logger instance is null.
        AnalyticsLogger.instance!!.runDelayed(activity, "event_favorite_content", null)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isAdded && isVisibleToUser) {
            // On becoming visible, a reload runs only if a favourite change was missed while the
            // list was stale.
            if (viewModel.shouldReload && isAdded && AppUtils.isNetworkAvailable()) {
                fetchContent()
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Logs every change to analytics, but touches the list only while the fragment is added.
     */
    private fun handleFavoriteEvent(favoriteEvent: FavouriteEvent, source: String) {
        AnalyticsLogger.logContentFavorite(source, favoriteEvent.id, favoriteEvent.isFavourite)
        if (isAdded) {
            // A change made elsewhere that unfavourites the content is queued rather than applied
            // at once, so the row stays until the next onResume.
            if (favoriteEvent.removeFromList && !favoriteEvent.isFavourite) {
                // Removed from the list on the next resume
                siteIds.add(favoriteEvent.id)
                binding.adapter?.notifyDataSetChanged()
            } else {
                // Otherwise the matching row, if already loaded, only has its favourite flag
                // updated in place.
                var found = false
                if (viewModel.items.size > 0) {
                    for (content in viewModel.items) {
                        if (content != null && content.contentId == favoriteEvent.id) {
                            content.setIsFavorited(favoriteEvent.isFavourite)
                            found = true
                            break
                        }
                    }
                }
                if (found) {
                    // A content favourited again before onResume comes off the removal queue so it
                    // is not dropped.
                    if (siteIds.size > 0 && siteIds.contains(favoriteEvent.id)) {
                        siteIds.remove(favoriteEvent.id)
                    }
                    binding.adapter?.notifyDataSetChanged()
                } else {
                    // The content is not among the loaded pages, so the list reloads when the
                    // screen next resumes or becomes visible.
                    viewModel.shouldReload = true
                }
            }
        }
    }

    /** A favourite change of a listed content ([source]: its type, for analytics); one made elsewhere may drop it from the list. */
    fun updateFavouriteItem(change: app.events3.TextBoolHolder, source: String) {
        val event = FavouriteEvent()
        event.id = change.id
        event.isFavourite = change.isFavorited
        // A change that is not local may remove the row, and only when it also unfavourites the
        // content.
        event.removeFromList = !change.isLocalChange
        handleFavoriteEvent(event, source)
    }

    /** Loads the next page of favourites (the list's end was reached). */
    fun loadNextPage() = fetchContent()

    /** A pull-to-refresh reload from the first page. */
    fun loadFavoriteContent(isRefresh: Boolean = false) = fetchContent(true, isRefresh)

    private fun fetchContent(clear: Boolean = false, isRefresh: Boolean = false) {
        // isVisible is false until the fragment is added, shown and attached, so the whole request
        // is skipped otherwise.
        if (isVisible) {
            val ctx = context
            if (ctx != null) {
                // isLoading is set below before the request starts, so a second call while one is
                // in flight falls through to the refresh branch.
                if (!viewModel.isLoading) {
                    requireView().findViewById<View>(R.id.noresultstextviewText).visibility = View.GONE
                    requireView().findViewById<View>(R.id.rLayoutNodataAvailable).visibility = View.GONE
                    // Page size comes from the app preferences and is sent as a string.
                    val listCount = AppPreferences.getListingCount().toString()

                    // clear data if we need
                    if (clear) {
                        viewModel.resultCount.value = 0
                        viewModel.items.clear()
                        viewModel.itemsLiveData.value = viewModel.items
                    }
                    viewModel.itemsLiveData.value = viewModel.items
                    viewModel.offset.value = 8
                    viewModel.isLoading = true
                    viewModel.shouldReload = false

                    // Lets make up the request json
                    val pageToken = if (clear || isRefresh || viewModel.nextPageToken <= 0) "0" else viewModel.nextPageToken.toString()
                    val map = WeakHashMap<String, String>()
                    map["term"] = ""
                    map["filter"] = "content"
                    map["nextPageToken"] = pageToken
                    map["size"] = listCount
                    val requestJson = AppUtils.mapToJson(map)
                    val schedulerProvider = viewModel.schedulerProvider
                    // The request runs on the io scheduler and delivers on the ui scheduler.
                    // Success goes to FeedbackObserverFunction and errors go to ErrorConsumer,
                    // each wrapped in an ActionConsumer.
                    val observable = Observable.create(DispatchTask(6, viewModel.repository, requestJson))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                    // Held by the view model, so a request in flight is not cancelled when the
                    // view is destroyed.
                    viewModel.addToDisposable(
                        observable.subscribe(
                            ActionConsumer(0, FeedbackObserverFunction(viewModel, ctx, isRefresh, 0)),
                            ActionConsumer(1, ErrorConsumer(viewModel, isRefresh))
                        )
                    )

                } else if (isRefresh) {
                    // A refresh asked for during a load ends the spinner at once, and the running
                    // request is kept.
                    binding.refreshLayout.isEnabled = true
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }
    }

    /**
     * Gives Java callers a static way to start a load. mask is not used, and the call goes
     * straight to the private fetchContent.
     */
    companion object {
        /**
         * The AppBarLayout offset at which the bar counts as fully expanded.
         */
        const val DEFAULT_FLAG = 0

        /** Loads [fragment]'s favourites again ([mask] marks the arguments left to their defaults). */
        @JvmStatic
        fun fetchContent(fragment: FavouriteContentFragment, clear: Boolean, isRefresh: Boolean, mask: Int) =
            fragment.fetchContent(clear, isRefresh)
    }
}
