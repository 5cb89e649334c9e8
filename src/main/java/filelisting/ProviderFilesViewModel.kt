package filelisting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.LocalDataRepository
import com.oblalin.aurora.commons.model.Files
import com.oblalin.aurora.commons.model.base.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The files of one connected storage ([provider]) matching a term, page by page, for a global
 * search tab: [feedItemsLiveData] gets the whole list after each page, [isMoreDataLiveDataCall]
 * whether another page is left.
 */
class ProviderFilesViewModel : ViewModel() {
    var provider = ""
    val feedItemsLiveData = MutableLiveData<List<Files>>()
    val isMoreDataLiveDataCall = MutableLiveData<Boolean>()
    var isLoading = false
    /** Where the next page starts; null once none is left. */
    var nextPageToken: String? = null
    private val files = ArrayList<Files>()
    private var term = ""
    private var filter = ""
    private val repository by lazy { LocalDataRepository() }

    /** Files the search already found, shown before any load; [cursor] is where they stop. */
    fun showFound(found: List<Files>?, cursor: String?) {
        files.clear()
        found?.let { files.addAll(it) }
        nextPageToken = cursor?.takeIf { it.isNotEmpty() && it != "0" }
        feedItemsLiveData.value = ArrayList(files)
        isMoreDataLiveDataCall.value = nextPageToken != null
    }

    /** Searches [term] again from the first page ([refresh]) or goes on from the last one. */
    fun refreshData(term: String, filter: String, refresh: Boolean) {
        this.term = term
        this.filter = filter
        if (refresh) nextPageToken = null
        load(refresh)
    }

    fun fetchFiles(term: String, filter: String, refresh: Boolean) = refreshData(term, filter, refresh)

    /** The next page, when there is one and none is loading. */
    fun loadMore() {
        if (!isLoading && nextPageToken != null) load(false)
    }

    private fun load(fresh: Boolean) {
        isLoading = true
        val params = HashMap<String, Any?>()
        params["provider"] = provider
        params["term"] = term
        params["size"] = 16
        if (filter.isNotEmpty()) params["type"] = filter
        if (!fresh) nextPageToken?.let { params["nextPageToken"] = it }
        repository.restService.searchProviderFiles(params).enqueue(object : Callback<BaseResponse<FileSearchPage>> {
            override fun onResponse(call: Call<BaseResponse<FileSearchPage>>, response: Response<BaseResponse<FileSearchPage>>) {
                val page = response.body()?.result
                if (fresh) files.clear()
                page?.listOfItems?.let { files.addAll(it) }
                nextPageToken = page?.nextPageToken?.takeIf { it.isNotEmpty() }
                done()
            }

            override fun onFailure(call: Call<BaseResponse<FileSearchPage>>, t: Throwable) {
                nextPageToken = null
                done()
            }
        })
    }

    private fun done() {
        isLoading = false
        feedItemsLiveData.value = ArrayList(files)
        isMoreDataLiveDataCall.value = nextPageToken != null
    }
}
