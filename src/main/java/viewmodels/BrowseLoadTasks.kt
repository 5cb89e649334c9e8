/*
 * Three loaders each fetch one page of type-2 page categories, category pages or tile sites and
 * pass the result to a response collector bound to the given view model. Each builds a query from
 * the view model's ids, its paging token and a fixed size of 16, then makes one call through this
 * file's shared repository. Each run emits a Success or Error resource. The two page classes map
 * the server's listOfItems and nextPageToken keys.
 */
package viewmodels

import app.home.LocalDataRepository
import app.recognition4.ResponseCollector
import browse.ApiHandler
import browse.ApiResponder
import browse.SiteViewModel
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.zeus.tables.ContentEntity
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.home.model.page.PageCategoryItem
import com.oblalin.aurora.zeus.home.model.site.SiteItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import pagedata.ContentResult
import pagedata.ContentTileModel

/** A page of type-2 contents as the server sends it. */
class ZeusContentPage {
    /**
     * Gson fills this from listOfItems; when the key is absent it keeps its null default.
     */
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<ContentEntity>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
}

/** A page of type-2 sites as the server sends it. */
class ZeusSitePage {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<SiteItem>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
}

/**
 * Created on first use and shared by every task in this file.
 */
private val repository by lazy { LocalDataRepository() }

/**
 * Loads a page of page categories (type 2) into [viewModel] through the response collector
 * (kind 13); [isLoadMore] appends the page after nextPageToken.
 */
class PageCategoryLoadTask(
    private val viewModel: ApiResponder,
    private val isLoadMore: Boolean,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The flow is cold, so the collect at the end runs the request in the caller's coroutine. The
     * collector's third argument is true for a first load.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow<Resource<Any?>> {
            val params = HashMap<String, Any?>()
            // Empty ids are left out of the query rather than sent blank.
            if (viewModel.siteId.isNotEmpty()) params["siteId"] = viewModel.siteId
            if (viewModel.tileId.isNotEmpty()) params["tileId"] = viewModel.tileId
            params["size"] = 16
            // A load-more with no token yet sends none, so the server sees the same query as a
            // first load.
            if (isLoadMore) viewModel.nextPageToken?.let { params["nextPageToken"] = it }
            try {
                val response = repository.restService.getPageCategories(params)
                val page = response.body()?.result
                // Both checks matter: a 2xx reply with no body or result goes to the error branch.
                if (response.isSuccessful && page != null) {
                    // Each category becomes a PageCategoryItem of its id and name; a missing list
                    // gives an empty page, not an error.
                    val items = ArrayList<Any?>(page.listOfItems.orEmpty().map { PageCategoryItem(it.categoryId, it.name) })
                    emit(Resource.Success<Any?>(ContentTileModel(items, page.nextPageToken)))
                } else {
                    emit(Resource.Error<Any?>(null, "error", repository.errorFromResponse(response)))
                }
            } catch (e: Exception) {
                // Thrown failures such as network exceptions are mapped by mapError and emitted as
                // an Error, so the task ends in a resource rather than an exception.
                emit(Resource.Error<Any?>(null, "error", repository.mapError(e)))
            }
        }.collect(ResponseCollector(viewModel, null, !isLoadMore, 13))
    }
}

/**
 * Loads a page of a category's pages (type 2) into [viewModel] through the response collector
 * (kind 14); [isLoadMore] appends the page after nextPage.
 */
class PageListingLoadTask(
    private val viewModel: ApiHandler,
    private val isLoadMore: Boolean,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow<Resource<Any?>> {
            val params = HashMap<String, Any?>()
            if (viewModel.siteId.isNotEmpty()) params["siteId"] = viewModel.siteId
            // A null or empty category id is dropped, leaving only site, type, size and any token.
            viewModel.categoryId?.takeIf { it.isNotEmpty() }?.let { params["categoryId"] = it }
            params["type"] = "page"
            params["size"] = 16
            // This task pages by the view model's nextPage, where the other two read
            // nextPageToken.
            if (isLoadMore) viewModel.nextPage?.let { params["nextPageToken"] = it }
            try {
                val response = repository.restService.getZeusContents(params)
                val page = response.body()?.result
                if (response.isSuccessful && page != null) {
                    // The entities pass on unmapped inside a ContentResult; a missing list becomes
                    // a new empty one.
                    emit(Resource.Success<Any?>(ContentResult(page.listOfItems ?: ArrayList(), page.nextPageToken)))
                } else {
                    emit(Resource.Error<Any?>(null, "error", repository.errorFromResponse(response)))
                }
            } catch (e: Exception) {
                emit(Resource.Error<Any?>(null, "error", repository.mapError(e)))
            }
        }.collect(ResponseCollector(viewModel, null, !isLoadMore, 14))
    }
}

/**
 * Loads a page of a tile's sites (type 2) into [viewModel] through the response collector
 * (kind 15); [isLoadMore] appends the page after nextPageToken.
 */
class SiteListLoadTask(
    private val viewModel: SiteViewModel,
    private val isLoadMore: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow<Resource<Any?>> {
            val params = HashMap<String, Any?>()
            if (viewModel.siteId.isNotEmpty()) params["siteId"] = viewModel.siteId
            if (viewModel.tileId.isNotEmpty()) params["tileId"] = viewModel.tileId
            // A set, non-empty tile type goes out as the filter.
            viewModel.tileType?.takeIf { it.isNotEmpty() }?.let { params["filter"] = it }
            params["size"] = 16
            if (isLoadMore) viewModel.nextPageToken?.let { params["nextPageToken"] = it }
            try {
                val response = repository.restService.getTileSites(params)
                val page = response.body()?.result
                if (response.isSuccessful && page != null) {
                    emit(Resource.Success<Any?>(ContentTileModel(ArrayList<Any?>(page.listOfItems.orEmpty()), page.nextPageToken)))
                } else {
                    emit(Resource.Error<Any?>(null, "error", repository.errorFromResponse(response)))
                }
            } catch (e: Exception) {
                emit(Resource.Error<Any?>(null, "error", repository.mapError(e)))
            }
        }.collect(ResponseCollector(viewModel, null, !isLoadMore, 15))
    }
}
