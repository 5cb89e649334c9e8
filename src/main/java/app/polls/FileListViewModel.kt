package app.polls

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import network3.RequestData
import org.json.JSONObject
import ui.error.BaseViewModel

/**
 * The file list of one tab of the attach-files screen: each request set on [filesQuery] loads a
 * page through [repository], and the screen observes [filesResults].
 */
class FileListViewModel : BaseViewModel() {

    @JvmField
    val repository = FileListRepository()

    /** The request functions read it through a getter. */
    fun getRepository(): FileListRepository = repository

    @JvmField
    val filesQuery = MutableLiveData<RequestData>()

    /** Set by the screen: the pages that the requests of [filesQuery] give. */
    @JvmField
    var filesResults: LiveData<*>? = null

    private val requestData = RequestData()

    /**
     * Loads a page of [fileType]'s files for the tab [tabType] ("all" or "owned_by_me"), filtered
     * by [term]; a null [nextPageToken] asks for the first page.
     */
    fun loadFiles(
        rootDirectory: String?,
        itemType: String?,
        siteId: String?,
        tabType: String?,
        nextPageToken: String?,
        term: String?,
        fileType: String?
    ) {
        val data = JSONObject()
        data.put("provider", fileType)
        data.put("filter", tabType)
        data.put("rootDirectory", rootDirectory)
        data.put("itemType", itemType)
        data.put("siteId", siteId)
        data.put("term", term)
        data.put("size", PAGE_SIZE)
        data.put("nextPageToken", nextPageToken)
        requestData.body = data.toString()
        filesQuery.value = requestData
    }

    companion object {
        private const val PAGE_SIZE = 16
    }
}
