package viewmodels

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.home.LocalDataRepository
import com.oblalin.aurora.commons.model.home.model.page.PageCategoryItem
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.parcelize.Parcelize

/** A page category: its id and name. */
@Parcelize
class PageCategory(
    @SerializedName(value = "categoryId", alternate = ["id"]) var categoryId: String? = null,
    @SerializedName("name") var name: String? = null
) : Parcelable

/** A page of page categories and the token of the next (null on the last). */
class PageCategoryPage {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<PageCategory>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
}

/**
 * The page categories of a show-all list (type 1): [categoryItems] the rows, [loadingState] a
 * failed load, [contentVisible] once there is something to show, [visibility] of the error view.
 */
class PageCategoryViewModel : ViewModel() {
    var tileType = 0
    var siteId = ""
    var tileId = ""
    var nextPageUrl: String? = null

    val categoryItems = h0_2<ArrayList<*>?>()
    val loadingState = h0_2<Throwable>()
    val contentVisible = h0_2<Boolean>()
    val visibility = h0_2<Int>()
    val loadingFlag = h0_2<Boolean>(false)

    val repository by lazy { LocalDataRepository() }
}

/**
 * Loads a page of categories into [viewModel]: [currentPage] loads from the first page again,
 * otherwise the page after nextPageUrl is appended.
 */
class PageCategoryLoader(
    private val viewModel: PageCategoryViewModel,
    private val currentPage: Boolean,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (currentPage) viewModel.nextPageUrl = null
        val first = viewModel.nextPageUrl == null
        val params = HashMap<String, Any?>()
        if (viewModel.siteId.isNotEmpty()) params["siteId"] = viewModel.siteId
        if (viewModel.tileId.isNotEmpty()) params["tileId"] = viewModel.tileId
        params["size"] = 16
        viewModel.nextPageUrl?.let { params["nextPageToken"] = it }
        try {
            val response = viewModel.repository.restService.getPageCategories(params)
            val page = response.body()?.result
            if (response.isSuccessful && page != null) {
                val items = ArrayList<Any?>()
                if (!first) viewModel.categoryItems.d()?.let { items.addAll(it) }
                // As the tile hands its categories on (PageCategoryItem).
                page.listOfItems?.let { items.addAll(it.map { c -> PageCategoryItem(c.categoryId, c.name) }) }
                viewModel.nextPageUrl = page.nextPageToken
                viewModel.categoryItems.j(items)
                viewModel.contentVisible.j(items.isNotEmpty())
            } else {
                viewModel.loadingState.j(viewModel.repository.errorFromResponse(response))
            }
        } catch (e: Exception) {
            viewModel.loadingState.j(viewModel.repository.mapError(e))
        }
        viewModel.loadingFlag.j(false)
    }
}
