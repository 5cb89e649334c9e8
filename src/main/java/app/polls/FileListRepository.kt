package app.polls

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import feedfiles.FileListResult
import network3.HttpErrorResponse
import network3.HttpSuccessResponse
import network3.ResponseHolder
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.WeakHashMap

/** The file listing of the type-1 attach-files screen, over the injected services. */
class FileListRepository : BaseRepository() {

    init {
        AppComponentBuilder().build().inject(this)
    }

    /** The repository's one request, as BaseRepository serves it: the file search. */
    override fun fetchData(key: String?, params: WeakHashMap<*, *>?, requestBody: RequestBody?): LiveData<ResponseHolder> =
        search(key, params, requestBody)

    /**
     * Asks for the page of files that [body] (the request's JSON) describes; the returned LiveData
     * gets a ResponseHolder with the retrofit Response, or with the failure.
     */
    fun search(body: String?, params: WeakHashMap<*, *>?, requestBody: RequestBody?): LiveData<ResponseHolder> {
        val result = MutableLiveData<ResponseHolder>()
        replyItems.searchFiles(body).enqueue(object : Callback<BaseResponse<FileListResult>> {
            override fun onResponse(
                call: Call<BaseResponse<FileListResult>>,
                response: Response<BaseResponse<FileListResult>>
            ) {
                val data = HttpSuccessResponse()
                data.data = response
                result.value = ResponseHolder(data)
            }

            override fun onFailure(call: Call<BaseResponse<FileListResult>>, t: Throwable) {
                t.printStackTrace()
                result.value = ResponseHolder(HttpErrorResponse(t))
            }
        })
        return result
    }
}
