package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.LocalDataRepository
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.base.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A page of contents: its items and the token of the next page (null on the last). */
class ContentPage {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<ContentEntity>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
}

/**
 * The contents of a home tile's show-all list (type 1): the tile and site it belongs to, the
 * items loaded so far, and paging by [currentCount] items with [nextPageUrl] as the next token.
 */
class ContentViewModel() : ViewModel() {
    var tileId = ""
    var tileSubType = ""
    var siteId = ""
    var tileType = 0
    var filter: String? = null
    var tileLayoutType: String? = null
    var currentCount = 0
    var nextPageUrl: String? = null

    val tiles = MutableLiveData<ArrayList<ContentEntity>?>()
    val refreshing = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val loadingFlag = MutableLiveData<Boolean>(false)
    val errorState = MutableLiveData<Throwable>()

    private var given: LocalDataRepository? = null
    private val repository by lazy { given ?: LocalDataRepository() }

    /** Type 2's factory form: the tiles are read through the given sites repository. */
    constructor(repository: app.sites.SitesRepository, api: app.api.SitesApi) : this() {
        given = repository
    }

    /** Loads the contents of the site (and filter) of this tile type, or of its tile (by tile id) when one is given; [loadingMore] appends the next page. */
    fun fetchTiles(loadingMore: Boolean) = load(loadingMore)

    /** The same for a tile of its own (type 7). */
    fun refreshTiles(loadingMore: Boolean) = load(loadingMore)

    private fun load(loadingMore: Boolean) {
        if (!loadingMore) {
            currentCount = 0
            nextPageUrl = null
        }
        val params = HashMap<String, Any?>()
        if (siteId.isNotEmpty()) params["siteId"] = siteId
        if (tileId.isNotEmpty()) params["tileId"] = tileId
        if (tileSubType.isNotEmpty()) params["type"] = tileSubType else if (tileType == 5) params["type"] = "event"
        if (!filter.isNullOrEmpty()) params["filter"] = filter
        params["size"] = PAGE_SIZE
        if (loadingMore) params["nextPageToken"] = nextPageUrl ?: currentCount.toString()
        loadingFlag.value = true
        repository.restService.getTileContents(params).enqueue(object : Callback<BaseResponse<ContentPage>> {
            override fun onResponse(call: Call<BaseResponse<ContentPage>>, response: Response<BaseResponse<ContentPage>>) {
                val page = response.body()?.result
                if (response.isSuccessful && page != null) {
                    val items = if (loadingMore) ArrayList(tiles.value.orEmpty()) else ArrayList()
                    page.listOfItems?.let { items.addAll(it) }
                    currentCount = items.size
                    nextPageUrl = page.nextPageToken
                    tiles.value = items
                } else {
                    errorState.value = repository.errorFromResponse(response)
                }
                done()
            }

            override fun onFailure(call: Call<BaseResponse<ContentPage>>, t: Throwable) {
                errorState.value = repository.mapError(t)
                done()
            }
        })
    }

    private fun done() {
        loadingFlag.value = false
        isLoading.value = true
        refreshing.value = false
    }

    companion object {
        const val PAGE_SIZE = 16
    }
}
