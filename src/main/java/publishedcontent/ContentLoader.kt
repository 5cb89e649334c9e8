package publishedcontent

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.network.results.RequestCacheState
import com.oblalin.aurora.zeus.network.NetworkResponse
import remoterepository.ProfileExtraRepository
import java.util.WeakHashMap

/**
 * Pages of a person's published contents (type 2): each request set on [loadListInput] is sent
 * through the profile's extra repository (see [getData]); [nextPageToken] is where the next page
 * starts (null until a page came, -1 when there is none).
 */
class ContentLoader : ViewModel() {

    val loadListInput = h0_2<RequestCacheState>()

    var nextPageToken: Int? = null

    var isLoading = false

    /** Asks for the page of [peopleId]'s published contents that starts at [pageToken]. */
    fun loadContent(pageToken: Int, peopleId: String) {
        isLoading = true
        val cache = WeakHashMap<String, Any?>()
        cache["authoredBy"] = peopleId
        cache["status"] = "published"
        cache["size"] = PAGE_SIZE
        cache["nextPageToken"] = pageToken
        val request = RequestCacheState()
        request.key = "{\"authoredBy\":\"$peopleId\",\"size\":$PAGE_SIZE,\"nextPageToken\":$pageToken}"
        request.cache = cache
        loadListInput.m(request)
    }

    /** Sends [input], a request this view model posted, and answers on the returned LiveData. */
    @Suppress("UNCHECKED_CAST")
    fun getData(input: RequestCacheState): LiveData<NetworkResponse<*>> =
        ProfileExtraRepository().fetchData(input.key, input.cache) as LiveData<NetworkResponse<*>>

    companion object {
        const val PAGE_SIZE = 16
    }
}
