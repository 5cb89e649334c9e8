package viewmodels

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.LocalDataRepository
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.model.base.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The people of a type-2 home tile's show-all list: new hires or celebrations
 * ([peopleBirthdayStartDateDefault] 1 or 2, over [celebrationDays] days) in [celebrationModel],
 * or the people of a custom tile in [tiles]. Paging by [nextPageToken].
 */
class ApiInterceptor : ViewModel() {
    var tileId = ""
    var tileSubType = ""
    var siteId = ""
    var contentType = 0
    var peopleBirthdayStartDateDefault = 0
    var celebrationDays = 0
    var nextPageToken: String? = null
    var isFetching = false

    val tiles = MutableLiveData<ArrayList<Parcelable>?>()
    val isLoaded = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>(false)
    val uiEvents = MutableLiveData<Any?>()
    val celebrationModel = MutableLiveData<ArrayList<PeopleListItemEntity>>()
    /** True when a first page arrived, so the list's paging starts over. */
    val isAnnivObjReady = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Throwable>()

    /** The list's name in the tile analytics. */
    val celebrationType: String
        get() = if (peopleBirthdayStartDateDefault == 2) "celebrations" else "hires"

    private val repository by lazy { LocalDataRepository() }

    /** Loads the people; [isLoadMore] appends the page after [nextPageToken]. */
    fun fetchData(isLoadMore: Boolean) {
        val first = !isLoadMore || nextPageToken == null
        val params = HashMap<String, Any?>()
        params["filter"] = if (peopleBirthdayStartDateDefault == 2) "celebrations" else if (peopleBirthdayStartDateDefault == 1) "newHires" else tileSubType
        if (celebrationDays > 0) params["days"] = celebrationDays
        if (siteId.isNotEmpty()) params["siteId"] = siteId
        if (tileId.isNotEmpty()) params["tileId"] = tileId
        params["size"] = 16
        if (!first) params["nextPageToken"] = nextPageToken
        isFetching = true
        repository.restService.getTilePeople(params).enqueue(object : Callback<BaseResponse<PeoplePage>> {
            override fun onResponse(call: Call<BaseResponse<PeoplePage>>, response: Response<BaseResponse<PeoplePage>>) {
                val page = response.body()?.result
                if (response.isSuccessful && page != null) {
                    val rows = if (first) ArrayList() else ArrayList(celebrationModel.value.orEmpty())
                    page.listOfItems?.let { rows.addAll(it) }
                    nextPageToken = page.nextPageToken
                    celebrationModel.value = rows
                    if (first) isAnnivObjReady.value = true
                } else {
                    errorState.value = repository.errorFromResponse(response)
                }
                done()
            }

            override fun onFailure(call: Call<BaseResponse<PeoplePage>>, t: Throwable) {
                errorState.value = repository.mapError(t)
                done()
            }
        })
    }

    /** [refresh] starts from the first page; otherwise the next page is appended. */
    fun loadData(refresh: Boolean) = fetchData(!refresh)

    private fun done() {
        isFetching = false
        isLoading.value = false
        uiEvents.value = Unit
    }
}
