package app.sites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.home.model.site.SiteItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

/**
 * The sites of a type-1 show-all list, paged by token. The list ends with a loader row while a
 * further page exists; a failed load is published on [error] and keeps the rows already shown.
 */
class SiteViewModel : ViewModel() {
    val siteList = MutableLiveData<ArrayList<Any?>>()
    val error = MutableLiveData<Throwable>()
    val items = ArrayList<Any?>()
    var isLoading = false
    /** The token of the next page: 0 asks for the first page, -1 means none is left. */
    var nextPageToken = 0
    var filter = ""
    var categoryId: String? = null
    var siteId = ""

    private val repository by lazy { SiteRepository() }

    /** Shows the sites handed over by the caller (a home tile's items) without a load. */
    fun showItems(list: List<*>) {
        items.clear()
        items.addAll(list)
        nextPageToken = -1
        siteList.value = ArrayList(items)
    }

    /** Loads the first page again (refresh) or the next one; ignored while a load runs. */
    fun loadSites(refresh: Boolean) {
        if (isLoading || (!refresh && nextPageToken < 0)) return
        isLoading = true
        val params = WeakHashMap<String, Any?>()
        params["filter"] = filter
        categoryId?.let { params["categoryId"] = it }
        if (siteId.isNotEmpty()) params["siteId"] = siteId
        params["size"] = 16
        if (!refresh && nextPageToken > 0) params["nextPageToken"] = nextPageToken
        val requestJson = AppUtils.mapToJson(params)
        viewModelScope.launch(Dispatchers.IO) {
            val result = runCatching { repository.searchSites(requestJson) }
            withContext(Dispatchers.Main) {
                isLoading = false
                if (refresh && result.isSuccess) items.clear()
                items.removeAll { it is SiteItem && it.isLoaderUI }
                result.onSuccess { page ->
                    page.listOfItems?.let { items.addAll(it) }
                    nextPageToken = page.nextPageToken?.takeIf { it > 0 } ?: -1
                    if (nextPageToken > 0) items.add(SiteItem(isLoaderUI = true))
                }.onFailure { error.value = it }
                siteList.value = ArrayList(items)
            }
        }
    }
}
