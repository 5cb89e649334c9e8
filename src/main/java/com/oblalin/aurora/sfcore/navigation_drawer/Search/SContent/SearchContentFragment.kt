/*
 * Shows search results for the "Content" section in a paged list and keeps each row's favourite
 * state in step with favourite changes made elsewhere. loadContent builds a JSON request from the
 * search term, a page token and a page size, and runs the fetch on the view model. Results reach
 * the adapter only through itemsLiveData. Favourite events arrive on a shared stream and are
 * handled in one of three ways: the item is updated in place, its ID is queued for removal in
 * onResume, or a full reload is flagged for the next onResume or visibility change. onCreateView
 * must run before any other member, because it assigns viewModel and binding.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.Search.SContent

import app.content.adapter3.ContentListAdapter
import analytics2.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.f
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ListScreenBinding
import com.google.android.material.appbar.AppBarLayout
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.favourites.FavouriteListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import app.content.ContentItem
import eventbus.EventBus
import app.logging.EventMapper
import app.logging.LogFileLoader
import app.logging.MemoryWarningListener
import app.logging.SessionFileReader
import app.calendar.model.EventStandardViewModel
import app.viewmodel.RepositoryViewModelFactory
import favoritelisting.FavoriteListing
import favouritecontent.FavouriteContentViewModel
import feed.event.FavouriteEvent
import app.ui.AppUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.config2.AppPreferences

class SearchContentFragment() : BaseFragment(), AppBarLayout.OnOffsetChangedListener, FavouriteListener {

    /**
     * IDs of items unfavourited elsewhere and waiting to be removed from the list. onResume drains
     * this list, and handleFavouriteEvent takes an ID back out when an in-place update arrives for
     * it.
     */
    private val favouriteIds = ArrayList<String>()
    lateinit var eventStandardViewModel: EventStandardViewModel
    val favoriteListing: FavoriteListing = FavoriteListing()
    /**
     * Sent as "term" in every request. It is empty unless the secondary constructor sets it or a
     * saved state restores it.
     */
    var searchString: String = ""

    // constructor for creating a new SearchContentFragment
    constructor(searchString: String) : this() {
        this.searchString = searchString
    }

    /**
     * Wraps the record ID and action in a payload map and passes it to toggleFavourite, together
     * with the item's current favourite state and type.
     */
    override fun handleFavouriteClick(recordId: String, action: String, isFavorite: Boolean, type: String) {
        val payload = mutableMapOf<String, String>()
        payload["recordId"] = recordId
        payload["action"] = action
        viewModel.toggleFavourite(isFavorite, payload, recordId, type)
    }

    /**
     * Assigned in onCreateView, so every member that reads it depends on that call having run
     * first.
     */
    lateinit var viewModel: FavouriteContentViewModel
    /**
     * Holds the event-stream subscriptions. They are added once in onViewCreated and disposed only
     * in onDestroy, so they outlive each view.
     */
    private val disposables = CompositeDisposable()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A saved term replaces the constructor's value. When the key is absent, the constructor's
        // value stays.
        savedInstanceState?.getString("searchString")?.let { searchString = it }
        val factory = RepositoryViewModelFactory("favouriteContentRepository", 0)
        viewModel = f(this, factory).B(FavouriteContentViewModel::class.java) as FavouriteContentViewModel
        eventStandardViewModel = f(this).B(EventStandardViewModel::class.java) as EventStandardViewModel
        binding = DataBindingUtil.inflate(inflater, R.layout.sf_fragment_favorite_content, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The adapter is only created when a context exists. Without one, binding.adapter stays
        // null and every adapter?.call elsewhere does nothing.
        context?.let { binding.adapter = ContentListAdapter(false, eventStandardViewModel, this, it) }
        return binding.root
    }

    /**
     * Set in onCreateView. handleFavouriteEvent also reads it from a subscription that can outlive
     * the view.
     */
    lateinit var binding: ListScreenBinding


    override fun onDestroy() {
        // Disposing here matches the one-time subscribe in onViewCreated, which survives view
        // recreation.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreateView reads back.
        outState.putString("searchString", searchString)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded. Any other offset,
        // such as -40, disables it.
        binding.refreshLayout.isEnabled = verticalOffset == 0
    }

    override fun onResume() {
        // A flagged reload drops the current items and fetches again from the first page.
        if (viewModel.shouldReload) {
            // If this check fails, shouldReload stays true, so the next resume or visibility
            // change tries again. Only loadContent clears the flag.
            if (isAdded && AppUtils.isNetworkAvailable()) {
                loadContent(true, false)
            }
        } else {
            // When no reload is pending, each queued ID removes the first item with a matching
            // contentId. If the list becomes empty, the no-data message is shown.
            if (favouriteIds.size > 0) {
                for (i in favouriteIds.indices) {
                    val siteId = favouriteIds[i]
                    // The safe call is needed because the list can hold a trailing null entry when
                    // more pages exist.
                    val site = viewModel.items.firstOrNull { content -> content?.contentId == siteId }
                    if (site != null) {
                        viewModel.items.remove(site)
                        viewModel.itemsLiveData.m(viewModel.items)
                        binding.adapter?.notifyDataSetChanged()
                        if (viewModel.items.size < 1) {
                            viewModel.noDataVisibility.m(View.VISIBLE)
                            viewModel.emptyMessage.m(context?.getString(R.string.common_no_list_item))
                        }
                    }
                }
                // IDs with no matching item are dropped here as well, so each queued ID is handled
                // only once.
                favouriteIds.clear()
            }
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.recycledViewPool.clear()
        // The adapter was given eventStandardViewModel, so any change in events redraws every row.
        eventStandardViewModel.eventsLiveData.observe(viewLifecycleOwner, Observer {
            binding.adapter?.notifyDataSetChanged()
        })
        viewModel.itemsLiveData.observe(viewLifecycleOwner, Observer { items ->
            binding.adapter?.replaceItems(items)
        })
        // Pull-to-refresh clears the list and reloads from page zero with hideStatusView set to
        // true.
        binding.refreshLayout.setOnRefreshListener {
            loadContent(true, true)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load the next page once the end of the list is reached
                if (!recyclerView.canScrollVertically(1) && viewModel.nextPageToken > 0) {
                    // Repeated scroll callbacks at the bottom are harmless, because loadContent
                    // returns early while isLoading is true.
                    loadContent(false, false)
                }
            }
        })
        // Without this guard, a recreated view would subscribe a second time to the same streams,
        // since the disposables live until onDestroy.
        if (disposables.size() == 0) {
            // The handler lives in the companion object, and the fragment is passed to it
            // explicitly.
            disposables.add((EventMapper.getInstance().target as PublishSubject<FavouriteEvent>).subscribe { handleFavouriteEvent(this, it) })
            disposables.add((LogFileLoader.getInstance().target as PublishSubject<*>).subscribe { })
            disposables.add((MemoryWarningListener.getInstance().target as PublishSubject<*>).subscribe { })
            disposables.add((SessionFileReader.getInstance().target as PublishSubject<*>).subscribe { })
            disposables.add(EventBus.getInstance().subject.subscribe { })
        }
        viewModel.messages.observe(viewLifecycleOwner, Observer { })

        // Record the screen view
        AnalyticsLogger.instance!!.runDelayed(activity, "event_favorite_content", null)


        // Uses the preset listing when its result and item list both exist. This is true even when
        // the list is empty, in which case nothing is filled in. Only a null result or a null list
        // falls through to a fresh load.
        val isItemsAvailable = if (favoriteListing.result != null) {
            if (favoriteListing.result.listOfItems != null) {
                if (favoriteListing.result.listOfItems.size > 0) {
                    this.requireView().findViewById<CustomTextView_Regular>(R.id.noresultstextviewText).visibility = View.GONE
                    this.requireView().findViewById<RelativeLayout>(R.id.rLayoutNodataAvailable).visibility = View.GONE
                    context?.let {
                        viewModel.progressVisibility.m(View.GONE)
                        viewModel.items.clear()
                        if (favoriteListing.result != null) {
                            viewModel.nextPageToken = favoriteListing.result.nextPageToken
                        }
                        if (favoriteListing.result != null) {
                            if (favoriteListing.result.listOfItems != null) {
                                viewModel.noDataVisibility.m(View.GONE)
                                viewModel.isLoading = false
                                for (siteItem in favoriteListing.result.listOfItems) {
                                    viewModel.items.add(siteItem)
                                }
                                // For example, 10 items with a nextPageToken of 20 give 11
                                // entries, the last one null.
                                if (viewModel.nextPageToken > 0) viewModel.items.add(null)
                            }
                        }

                        if (viewModel.items.size == 0) {
                            // Shows the error state when the copy loop added nothing.
                            viewModel.showError(it, Throwable("Genric"))
                        }
                        viewModel.isRefreshing.m(false)
                        viewModel.itemsLiveData.m(viewModel.items)
                    }
                    // The adapter receives the raw listing here, without the trailing null. The
                    // itemsLiveData observer then replaces it with viewModel.items.
                    binding.adapter?.replaceItems(favoriteListing.result.listOfItems as ArrayList<ContentItem?>)
                }
                true
            } else false
        } else false


        if (!isItemsAvailable) {
            loadContent(true, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /** A pull-to-refresh reload from the first page. */
    fun loadSearchContent(isRefresh: Boolean = false) = loadContent(true, isRefresh)

    /**
     * With clear set, the list is emptied and the progress indicator shown. hideStatusView is
     * passed on to the fetch and also chooses the page token. While a load is running, the call
     * returns at once, and when hideStatusView is set it only stops the refresh spinner.
     */
    fun loadContent(clear: Boolean, hideStatusView: Boolean) {
        if (context == null) return
        if (viewModel.isLoading) {
            if (hideStatusView) {
                binding.refreshLayout.isEnabled = true
                binding.refreshLayout.isRefreshing = false
            }
            return
        }
        this.requireView().findViewById<CustomTextView_Regular>(R.id.noresultstextviewText).visibility = View.GONE
        this.requireView().findViewById<RelativeLayout>(R.id.rLayoutNodataAvailable).visibility = View.GONE
        val recordLimit = AppPreferences.getListingCount().toString()
        val term = searchString
        // This is the view model's own list, so clearing it also empties what the adapter shows.
        val items = viewModel.items
        if (clear) {
            viewModel.progressVisibility.m(View.VISIBLE)
            items.clear()
            viewModel.itemsLiveData.m(items)
        }
        viewModel.itemsLiveData.m(items)
        viewModel.noDataVisibility.m(View.GONE)
        viewModel.isLoading = true
        // Any pending reload flag is used up by this request.
        viewModel.shouldReload = false
        val params = WeakHashMap<String, String?>()
        params["term"] = term
        params["siteId"] = null
        params["section"] = "Content"
        // A refresh always starts again from the first page
        params["nextPageToken"] = if (!clear && !hideStatusView && viewModel.nextPageToken > 0) {
            viewModel.nextPageToken.toString()
        } else {
            "0"
        }
        params["size"] = recordLimit
        val requestBody = AppUtils.mapToJson(params)
        // The fetch runs on the IO dispatcher in the view model's scope, so it is tied to the view
        // model's lifetime rather than the view's.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.fetchSearchContent(requestBody, hideStatusView)
        }
    }
    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Events are ignored while the fragment is not added. A removal event for an unfavourited
         * item is queued for onResume. Any other event updates the matching item in place, or
         * flags a reload when that item is not loaded.
         */
        private fun handleFavouriteEvent(fragment: SearchContentFragment, event: FavouriteEvent) {
            if (fragment.isAdded) {
                val contentId = event.id
                val updateList = fragment.favouriteIds
                if (event.removeFromList && !event.isFavourite) {
                    updateList.add(contentId)
                    fragment.binding.adapter?.notifyDataSetChanged()
                } else {
                    val site = fragment.viewModel.items.firstOrNull { content -> content?.contentId == contentId }
                    if (site != null) {
                        site.setIsFavorited(event.isFavourite)
                        // The item is updated in place, so it no longer waits for removal
                        if (updateList.size > 0)
                            if (updateList.contains(event.id))
                                updateList.remove(event.id)
                        fragment.binding.adapter?.notifyDataSetChanged()
                    } else {
                        // The item is not in the current pages, so the next onResume or visible
                        // call reloads from page zero.
                        fragment.viewModel.shouldReload = true
                    }
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // When the fragment becomes visible, it runs the same pending-reload check as onResume.
        if (isAdded && isVisibleToUser) {
            if (viewModel.shouldReload && isAdded && AppUtils.isNetworkAvailable()) {
                loadContent(true, false)
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }
}
