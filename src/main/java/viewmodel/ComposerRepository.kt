package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.commons.model.base.BaseResponse
import mentionmodel.MentionItem
import network3.HttpErrorResponse
import network3.HttpResponseData
import network3.HttpSuccessResponse
import network3.ResponseHolder
import okhttp3.MultipartBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import topics.TopicsResponse

/**
 * The requests of the type-1 post composer on RestAPIInterface: posts, shares, attached files and
 * the mention searches. Answers come back as a ResponseHolder: HttpSuccessResponse with the
 * answer's result and the request's headers, HttpResponseData (headers, message, HTTP code) when
 * the server refused, HttpErrorResponse when the request failed.
 */
class ComposerRepository : BaseRepository() {

    init {
        AppComponentBuilder().build().inject(this)
    }

    /** Posts data (the post as JSON). */
    fun createPost(data: String, headers: Map<String, Any?>): LiveData<ResponseHolder> {
        val answer = holderOf(replyItems.createFeedPost(data), headers)
        // The composer closes as soon as it sends, so the feeds are told the outcome here: the
        // post made ("added") or "failed", under the request id of the post they show as sending.
        answer.observeForever(object : androidx.lifecycle.Observer<ResponseHolder> {
            override fun onChanged(value: ResponseHolder) {
                answer.removeObserver(this)
                val outcome = com.oblalin.aurora.sfcore.model.feed.FeedItem2()
                outcome.requestId = headers["requestId"] as? Int ?: 0
                val made = (value.response as? HttpSuccessResponse)?.data as? com.oblalin.aurora.sfcore.model.feed.FeedItem2
                outcome.response = if (made != null) "added" else "failed"
                if (made != null) outcome.setResult(made)
                bus.ButtonClickEventNotifier.getInstance().notifyListeners(outcome)
            }
        })
        return answer
    }

    /** Shares a content; data is the share as JSON. */
    fun share(data: String, headers: Map<String, Any?>): LiveData<ResponseHolder> =
        holderOf(replyItems.shareContentInFeed(data), headers)

    /** Uploads file; headers go back with the answer (the attachment it belongs to). */
    fun uploadFile(file: MultipartBody.Part, headers: Map<String, Any?>): LiveData<ResponseHolder> =
        holderOf(replyItems.uploadFeedFile(file), headers)

    /** People and sites whose name matches term; an empty list when the search fails. */
    fun searchMentions(term: String?, size: Int): LiveData<ArrayList<MentionItem>> {
        val liveData = MutableLiveData<ArrayList<MentionItem>>()
        val data = JSONObject().put("term", term ?: "").put("size", size).toString()
        replyItems.searchMentions(data).enqueue(object : Callback<BaseResponse<mentionmodel.PeopleResult>> {
            override fun onResponse(
                call: Call<BaseResponse<mentionmodel.PeopleResult>>,
                response: Response<BaseResponse<mentionmodel.PeopleResult>>
            ) {
                liveData.value = response.body()?.result?.listOfItems ?: ArrayList()
            }

            override fun onFailure(call: Call<BaseResponse<mentionmodel.PeopleResult>>, t: Throwable) {
                liveData.value = null
            }
        })
        return liveData
    }

    /** Topics whose name matches term; null when the search fails. */
    fun searchTopics(term: String?, size: Int): LiveData<TopicsResponse> {
        val liveData = MutableLiveData<TopicsResponse>()
        val data = JSONObject().put("term", term ?: "").put("size", size).toString()
        replyItems.searchTopics(data).enqueue(object : Callback<TopicsResponse> {
            override fun onResponse(call: Call<TopicsResponse>, response: Response<TopicsResponse>) {
                liveData.value = response.body()
            }

            override fun onFailure(call: Call<TopicsResponse>, t: Throwable) {
                liveData.value = null
            }
        })
        return liveData
    }

    private fun <T> holderOf(call: Call<BaseResponse<T>>, headers: Map<String, Any?>): LiveData<ResponseHolder> {
        val liveData = MutableLiveData<ResponseHolder>()
        call.enqueue(object : Callback<BaseResponse<T>> {
            override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
                val body = response.body()
                liveData.value = if (response.isSuccessful && body != null && !"error".equals(body.status, ignoreCase = true)) {
                    val success = HttpSuccessResponse()
                    success.data = body.result
                    success.message = body.message
                    success.headers = headers
                    ResponseHolder(success)
                } else {
                    val refused = HttpResponseData()
                    refused.headers = headers
                    refused.statusCode = response.code()
                    refused.body = body?.message ?: response.message()
                    ResponseHolder(refused)
                }
            }

            override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
                val error = HttpErrorResponse(t)
                error.headers = headers
                liveData.value = ResponseHolder(error)
            }
        })
        return liveData
    }
}
