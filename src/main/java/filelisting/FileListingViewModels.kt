package filelisting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.home.LocalDataRepository
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.Files
import com.oblalin.aurora.commons.model.base.BaseResponse
import requests.ActivityRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A page of a connected storage's files as the server sends it. */
class FileSearchPage {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<Files>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
}

/** One search of a storage: the term, where to go on from ([cursor] or [offset]) and the file [type]. */
class FileSearchQuery(
    val term: String,
    val cursor: String? = null,
    val type: String? = null,
    val offset: Int = -1,
    val fresh: Boolean = true
)

/** The result of a storage search: the files, the next cursor (null on the last page), or the failure. */
class FileSearchResult(val files: List<Files>, val nextPageToken: String?, val error: Throwable? = null)

/** A request of the SharePoint search, as its screen reuses it. */
class ListRequest {
    var request: ActivityRequest? = null
}

/**
 * The global search of one connected storage ([provider]): a query set on [searchQuery] loads
 * through [load], whose LiveData the screen keeps in [fileListResult].
 */
open class FileListingViewModel(val provider: String) : ViewModel() {
    val searchQuery = h0_2<Any?>()
    var fileListResult: LiveData<*> = MutableLiveData<Any?>()
    private val repository by lazy { LocalDataRepository() }

    fun search(term: String, cursor: String, fresh: Boolean) = searchQuery.m(FileSearchQuery(term, cursor.ifEmpty { null }, fresh = fresh))

    fun search(term: String, type: String, offset: Int, fresh: Boolean) = searchQuery.m(FileSearchQuery(term, type = type, offset = offset, fresh = fresh))

    /** Runs [query] (a [FileSearchQuery] or a [ListRequest]); the answer is a [FileSearchResult]. */
    fun load(query: Any?, size: Int = 16): LiveData<FileSearchResult> {
        val result = MutableLiveData<FileSearchResult>()
        val params = HashMap<String, Any?>()
        params["provider"] = provider
        params["size"] = size
        when (query) {
            is FileSearchQuery -> {
                params["term"] = query.term
                query.cursor?.let { params["nextPageToken"] = it }
                query.type?.let { params["type"] = it }
                if (query.offset >= 0) params["offset"] = query.offset
            }
            is ListRequest -> {
                params["term"] = query.request?.term
                query.request?.size?.let { params["size"] = it }
            }
        }
        repository.restService.searchProviderFiles(params).enqueue(object : Callback<BaseResponse<FileSearchPage>> {
            override fun onResponse(call: Call<BaseResponse<FileSearchPage>>, response: Response<BaseResponse<FileSearchPage>>) {
                val page = response.body()?.result
                result.value = if (response.isSuccessful && page != null) FileSearchResult(page.listOfItems.orEmpty(), page.nextPageToken)
                else FileSearchResult(emptyList(), null, repository.errorFromResponse(response))
            }

            override fun onFailure(call: Call<BaseResponse<FileSearchPage>>, t: Throwable) {
                result.value = FileSearchResult(emptyList(), null, repository.mapError(t))
            }
        })
        return result
    }
}

class BoxViewModel : FileListingViewModel("box")
class DropboxViewModel : FileListingViewModel("dropbox")
class GoogleDriveViewModel : FileListingViewModel("googledrive")
class OneDriveViewModel : FileListingViewModel("onedrive")
class CrmViewModel : FileListingViewModel("crm")

/** SharePoint: its screen posts a reused [listRequest] instead of a query. */
class SharePointViewModel : FileListingViewModel("sharepoint") {
    val listRequest = ListRequest()
}
