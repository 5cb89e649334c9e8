package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.LocalDataRepository
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.model.base.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A page of people: its items and the token of the next page (null on the last). */
class PeoplePage {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<PeopleListItemEntity>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
}

/**
 * The people of a hires and celebrations list ([paramValue] 1 new hires, 2 celebrations) or of a
 * custom people tile (type 1). [loadingState] carries a failed load, [replyItems] tells that the
 * list starts over (the scroll listener resets).
 */
class HireCelebrationViewModel() : ViewModel() {
    var paramValue = 0
    var tileId = ""
    var tileSubType = ""
    var tileType = 0
    var siteId = ""
    var nextPage: String? = null

    val tiles = MutableLiveData<ArrayList<PeopleListItemEntity>?>()
    val loadingState = MutableLiveData<Throwable>()
    val replyItems = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>(false)
    val isLoadingFlag = MutableLiveData<Boolean>()
    val loadingFlag = MutableLiveData<Boolean>(false)

    /** The site the list belongs to, as the tile analytics take it. */
    val imageLoader: String get() = siteId

    private var given: LocalDataRepository? = null
    private val repository by lazy { given ?: LocalDataRepository() }

    /** Type 2's factory form: the people are read through the given contents repository. */
    constructor(repository: app.content.ContentRepository, api: app.api.SitesApi) : this() {
        given = repository
    }

    /** The first page ([refresh] a pull to refresh). */
    fun loadData(refresh: Boolean) {
        nextPage = null
        replyItems.value = true
        loadPage(refresh)
    }

    /** The next page after [nextPage], or the first when there is none yet. */
    fun loadPage(refresh: Boolean) {
        val first = nextPage == null
        val params = HashMap<String, Any?>()
        params["filter"] = if (paramValue == 2) "celebrations" else if (paramValue == 1) "newHires" else tileSubType
        if (siteId.isNotEmpty()) params["siteId"] = siteId
        if (tileId.isNotEmpty()) params["tileId"] = tileId
        params["size"] = PAGE_SIZE
        nextPage?.let { params["nextPageToken"] = it }
        isLoading.value = true
        repository.restService.getTilePeople(params).enqueue(object : Callback<BaseResponse<PeoplePage>> {
            override fun onResponse(call: Call<BaseResponse<PeoplePage>>, response: Response<BaseResponse<PeoplePage>>) {
                val page = response.body()?.result
                if (response.isSuccessful && page != null) {
                    val items = if (first) ArrayList() else ArrayList(tiles.value.orEmpty())
                    page.listOfItems?.let { items.addAll(it) }
                    nextPage = page.nextPageToken
                    tiles.value = items
                } else {
                    loadingState.value = repository.errorFromResponse(response)
                }
                done()
            }

            override fun onFailure(call: Call<BaseResponse<PeoplePage>>, t: Throwable) {
                loadingState.value = repository.mapError(t)
                done()
            }
        })
    }

    private fun done() {
        isLoading.value = false
        loadingFlag.value = false
        refreshing.value = false
    }

    companion object {
        const val PAGE_SIZE = 16
    }
}
