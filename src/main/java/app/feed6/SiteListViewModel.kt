/*
 * Builds site-list requests and drives the visibility LiveData that a screen observes. loadSites
 * reads the list kind from the params bundle and fills an ordered filter map. It then sends that
 * map through listFetchManager, through a direct Rx subscription, through the offline loader, or
 * to a coroutine job for search. Rx work subscribes on the provider's io scheduler and is observed
 * on its ui scheduler, so the handlers run on the UI thread. While nextPageToken is empty,
 * pagination calls end before any request is made.
 */
package app.feed6

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData

import app.callbacks.SwitchCallback
import app.flow.SiteRepository
import com.oblalin.aurora.commons.model.home.Latest as SiteModel
import app.rx.MultiCallbackDispatcher
import listing.ListCallback
import app.ui.AppUtils

import handlers.OfflineSitesCallback

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.oblalin.aurora.sfcore.navigation_drawer.Search.SearchDetailFragment

import common.BaseListViewModel
import app.feed6.FeedPageHandler as SiteListUiHandler

import io.reactivex.Observable

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers

import logging.Logger

import okio.v

import org.json.JSONObject

import retrofit2.a_2

class SiteListViewModel(
    val siteRepository: SiteRepository,
    scheduler: a_2
) : BaseListViewModel(siteRepository) {

    /**
     * These values are matched against the bundle's "listType" entry. The last two are private, so
     * code outside this class has to pass the raw numbers.
     */
    companion object {
        const val TYPE_ALL_SITES = 0
        const val TYPE_FEATURED_SITES = 1
        const val TYPE_MY_SITES = 2
        const val TYPE_POPULAR_SITES = 3
        const val TYPE_NATURAL_SORT = 4
        const val TYPE_CATEGORY_GROUPED = 5
        private const val TYPE_FAVORITES_SITES = 6
        private const val TYPE_SEARCH_SITES = 7
        /**
         * Page sizes are strings because they go straight into the filter map as request values.
         */
        private const val PAGE_SIZE_24 = "24"
        private const val PAGE_SIZE_16 = "16"
        private const val PAGE_SIZE_MAX = "10000"
    }

    /**
     * Supplies the io and ui schedulers that the Rx chains here use.
     */
    private val schedulerProvider: BaseSchedulerProvider = scheduler

    val loadingState = MutableLiveData<Boolean>()
    val gridVisibility = MutableLiveData<Int>()
    val errorVisibility = MutableLiveData<Int>()
    val listVisibility = MutableLiveData<Int>()
    val progressVisibility = MutableLiveData<Int>()
    val listTypeLiveData = MutableLiveData<Int>()

    val segmentSitesCache = ArrayList<SiteModel>()

    val sitesLiveData = MutableLiveData<List<SiteModel>>()

    init {
        Logger.createScope(Dispatchers.Main)
    }

    val segmentsLiveData = MutableLiveData<List<Segment>>()
    val segmentItems = ArrayList<Any>()

    val favoritesLiveData = MutableLiveData<List<SiteModel>>()
    private var favoritesLoaded = false

    val trendingLiveData = MutableLiveData<List<SiteModel>>()
    val trendingItems = ArrayList<Any>()

    val featuredLiveData = MutableLiveData<List<SiteModel>>()

    val popularLiveData = MutableLiveData<List<SiteModel>>()
    val popularItems = ArrayList<Any>()

    val alphabeticalLiveData = MutableLiveData<List<SiteModel>>()

    val naturalLiveData = MutableLiveData<List<SiteModel>>()
    val naturalItems = ArrayList<Any>()

    val searchLiveData = androidx.lifecycle.h0_2<Any?>()
    val searchItems = ArrayList<Any>()

    val errorLiveData = androidx.lifecycle.h0_2<Any?>()

    /**
     * Empty means no further page is known, and loadSites then ignores pagination calls.
     */
    var nextPageToken: String = ""
    var requestInFlight: Boolean = false

    /**
     * The branch is picked by listType from params, not by type; type only feeds listTypeLiveData.
     * With null params or an unknown value, no request is sent, but the visibility update at the
     * end still runs.
     */
    fun loadSites(type: Int,
                  params: Bundle?, context: Context, isPagination: Boolean,
                  isRefresh: Boolean, isFirstPage: Boolean,
                  listSize: Int, fromCache: Boolean
                  ) {
        listTypeLiveData.value = type

        gridVisibility.value =
            if (context.resources.getBoolean(R.bool.isTablet)) View.VISIBLE else View.GONE

        // Paging past the last page does nothing: no code below runs, so visibility stays as it
        // is.
        if (isPagination && nextPageToken.isEmpty()) {
            return
        }

            // LinkedHashMap keeps keys in insertion order. segmentId is always put, even when it
            // is null.
            val filters = LinkedHashMap<String, Any?>()
            emptyStateVisibility.value = View.GONE

            requestInFlight = true
            filters["segmentId"] = params?.getString("segmentId")

            // The token joins the filters only on a pagination call, so a fresh load starts from
            // the first page.
            if (nextPageToken.isNotEmpty() && isPagination) {
                filters["nextPageToken"] = nextPageToken
            }

            var shouldUpdateVisibility = true

            // get returns Any?, so a branch matches only when the stored value equals the Int
            // constant; a stored Long or String would match none.
            when (params?.get("listType")) {

                TYPE_ALL_SITES -> {
                    // All-sites ignores the filter map and reads through the offline loader
                    // instead.
                    loadOfflineSites(true)
                }

                TYPE_FEATURED_SITES -> {
                    filters["size"] = PAGE_SIZE_24
                    filters["filter"] = "featured"
                    filters["sortBy"] = "featured"

                    filters["sortBy"] = "featured"

                    listFetchManager(isRefresh, context, isPagination, filters)
                }

                TYPE_MY_SITES -> {
                    filters["size"] = PAGE_SIZE_16
                    filters["isManager"] = true
                    filters["filter"] = "active"

                    listFetchManager(isRefresh, context, isPagination, filters)
                }


                TYPE_POPULAR_SITES -> {
                    filters["size"] = "16"

                    filters["sortBy"] = "popular"
                    filters["filter"] = "popular"

                    listFetchManager(isRefresh, context, isPagination, filters)
                }


                TYPE_NATURAL_SORT -> {
                    filters["size"] = PAGE_SIZE_MAX
                    filters["sortBy"] = "natural"
                    // The 10000 size asks for the whole list in one request. It is sent directly,
                    // not through listFetchManager, with its own success and error handlers.
                    val observable = Observable.create(ConfigSnapshot(siteRepository, filters, 0))
                    addToDisposable(
                        observable.subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(SiteListUiHandler(this, isPagination, isRefresh, fromCache, context, 1), ErrorHandler(this, context, isPagination, 1))
                    )
                    // With false, the trailing call shows the list and hides the progress bar. For
                    // example, a first load gives list VISIBLE, progress GONE and loader VISIBLE.
                    shouldUpdateVisibility = false
                }
                // Categorized sites
                TYPE_CATEGORY_GROUPED -> {
                    filters["category"] = params?.getString("categoryId")
                    filters["size"] = PAGE_SIZE_16
                    filters["sortBy"] = "alphabetical"


                    listFetchManager(isRefresh, context, isPagination, filters)
                }

                TYPE_FAVORITES_SITES -> {
                    filters["term"] = ""
                    filters["filter"] = "favorites"
                    // Favorites and search take their size from the caller's listSize, so 20
                    // becomes "20".
                    filters["size"] = listSize.toString()
                    favoritesLoaded = false

                    val observable = Observable.create(ConfigSnapshot(siteRepository, filters, 3))
                    addToDisposable(
                        observable.subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(SiteListUiHandler(this, isFirstPage, isPagination, isRefresh, context, 0), ErrorHandler(this, context, isPagination, 0))
                    )
                }

                TYPE_SEARCH_SITES -> {
                    // The term is read from SearchDetailFragment's shared searchString at the time
                    // of the call.
                    filters["term"] = SearchDetailFragment.searchString
                    filters["size"] = listSize.toString()

                    // The filters go out as one JSON string, handed to LoadPageJob on
                    // Dispatchers.IO inside the scope that AppUtils.getViewModelScope returns.
                    val query = JSONObject(filters).toString()
                    v.K(AppUtils.getViewModelScope(this), Dispatchers.IO, null, LoadPageJob(this, query, isPagination, isRefresh, null), 2)

                    shouldUpdateVisibility = true
                }
            }

            // Only first loads and refreshes change visibility. A refresh passes showProgress
            // false, which hides the list, progress and loader. A first load shows the loader and,
            // with shouldUpdateVisibility true, shows progress instead of the list.
            if (!isPagination) {
                updateVisibility(!isRefresh, shouldUpdateVisibility)
            }
    }

    /**
     * Offline results go to OfflineSitesCallback and errors to SwitchCallback, both observed on
     * the ui scheduler.
     */
    fun loadOfflineSites(isFirstPage: Boolean) {
        addToDisposable(
            Observable.create(MultiCallbackDispatcher(25))
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe(OfflineSitesCallback(isFirstPage, this, 1), SwitchCallback(this, 5))
        )
    }

    /**
     * In the showProgress branch, showList true hides the list and shows progress, and false does
     * the opposite. The loader is VISIBLE in that branch, and every view is GONE otherwise.
     */
    fun updateVisibility(showProgress: Boolean, showList: Boolean) {
        if (showProgress) {
            listVisibility.value = if (showList) View.GONE else View.VISIBLE
            progressVisibility.value = if (showList) View.VISIBLE else View.GONE
            loaderVisibility.value = View.VISIBLE
        } else {
            listVisibility.value = View.GONE
            progressVisibility.value = View.GONE
            loaderVisibility.value = View.GONE
        }
    }



    /**
     * Featured, my, popular and category lists share this fetch path. ListCallback receives pages
     * and ErrorHandler receives failures, with the pagination and refresh flags passed through.
     */
    fun listFetchManager(isRefresh: Boolean, context: Context, isPagination: Boolean,
                         mapData: LinkedHashMap<String, Any?>) {

        addToDisposable(
            Observable.create(ConfigSnapshot(siteRepository, mapData, 5))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(ListCallback(this, isPagination, isRefresh, context), ErrorHandler(this, context, isPagination, 2))
        )
    }

    /** Whether a search page is loading; a page that came back (or failed) ends it. */
    val listVisible: androidx.lifecycle.h0_2<Boolean> get() = loadingLiveData

    /** A search page is in: the list shows, and an empty search shows its empty state. */
    fun finishLoading() {
        // Passing false hides the list, progress and loader alike.
        updateVisibility(false, true)
        // An empty result goes through showError with the application instance and a generic
        // Throwable.
        if (searchItems.isEmpty()) {
            showError(app.context.BaseApplication.instance, Throwable("Genric"))
        }
    }

    /** A search page failed: shown as the other site lists' failures are (ErrorHandler). */
    fun reportSearchError(result: results.ErrorResult, isLoadMore: Boolean) {
        // A failure without a throwable gets one built from its message. The current search result
        // count and the load-more flag go to reportError.
        reportError(result.throwable ?: Throwable(result.message), searchItems.size, isLoadMore)
        updateVisibility(false, true)
    }
}
