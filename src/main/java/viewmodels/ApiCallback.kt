package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.LocalDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The contents (or links) of a type-2 home tile's show-all list: the tile and site, the rows
 * loaded so far ([tiles]) and paging by [nextPageToken]. [messages] says whether a load runs.
 */
class ApiCallback : ViewModel() {
    var tileId = ""
    var tileSubType = ""
    var siteId = ""
    var contentType = 0
    var filter: String? = null
    var tileLayoutType: String? = null
    var nextPageToken: String? = null

    val tiles = MutableLiveData<ArrayList<*>?>()
    val isLoading = MutableLiveData<Boolean>(false)
    val messages = MutableLiveData<Boolean>()
    val progressVisibility = MutableLiveData<Int>()
    val errorState = MutableLiveData<Throwable>()

    private val repository by lazy { LocalDataRepository() }

    /** A tile of its own (type 7): its items are asked by tile id. [refresh] starts from the first page. */
    fun loadTiles(refresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { load(refresh, true) }
    }

    /** The contents of the site (and filter) of this type; [refresh] starts from the first page. */
    suspend fun fetchTiles(refresh: Boolean) = load(refresh, false)

    private suspend fun load(refresh: Boolean, byTile: Boolean) {
        val first = refresh || nextPageToken == null
        val params = HashMap<String, Any?>()
        if (siteId.isNotEmpty()) params["siteId"] = siteId
        if (byTile && tileId.isNotEmpty()) params["tileId"] = tileId
        if (tileSubType.isNotEmpty()) params["type"] = tileSubType else if (contentType == 5) params["type"] = "event"
        if (!filter.isNullOrEmpty()) params["filter"] = filter
        params["size"] = 16
        if (!first) params["nextPageToken"] = nextPageToken
        withContext(Dispatchers.Main) { messages.value = true }
        try {
            val response = repository.restService.getZeusContents(params)
            val page = response.body()?.result
            withContext(Dispatchers.Main) {
                if (response.isSuccessful && page != null) {
                    val rows = ArrayList<Any?>()
                    if (!first) tiles.value?.let { rows.addAll(it) }
                    page.listOfItems?.let { rows.addAll(it) }
                    nextPageToken = page.nextPageToken
                    tiles.value = rows
                } else {
                    errorState.value = repository.errorFromResponse(response)
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { errorState.value = repository.mapError(e) }
        }
        withContext(Dispatchers.Main) {
            isLoading.value = false
            messages.value = false
        }
    }
}
