package repositoryimpl

import androidx.lifecycle.LiveData
import androidx.lifecycle.h0_2
import app.repository.BaseApiRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import replyviewmodels.ReplyPage
import repository.ReplyRepository
import requests.ActivityRequest
import results.ApiResult
import results.AppInstalledEvent
import results.ErrorResult
import results.LoadingResult
import results.SuccessResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The type-2 reply screen's calls: a post with its latest replies, further pages of replies, and
 * the actions on a post. Each answers through a LiveData that first holds a LoadingResult, then a
 * SuccessResult (AppInstalledEvent for send) with the body's result, or an ErrorResult.
 */
class ReplyRepositoryImpl : BaseApiRepository(), ReplyRepository {

    override val apiService: IRestApiService
        get() = restService()

    /** The post request.postId with its newest request.size replies as its recent comments. */
    fun loadFeed(request: ActivityRequest?): LiveData<ApiResult> {
        val result = h0_2<ApiResult>(LoadingResult(true))
        val postId = request?.postId
        apiService.getFeedItem(postId).enqueue(ResultCallback(result) { json: JsonObject? ->
            val item = toFeedItem(json)
            if (item == null) {
                result.postValue(ErrorResult(null, "No post $postId", null))
            } else {
                apiService.getReplies(postId, request?.size, 0).enqueue(ResultCallback(result) { page: ReplyPage? ->
                    val comments = FeedItem.RecentComments()
                    comments.listOfRecentComments = page?.listOfItems ?: ArrayList()
                    comments.total = maxOf(page?.total ?: 0, comments.listOfRecentComments.size)
                    item.recentComments = comments
                    result.postValue(SuccessResult(item))
                })
            }
        })
        return result
    }

    /** A page of the replies of request.postId: request.size of them after request.offset. */
    fun loadComments(request: ActivityRequest?): LiveData<ApiResult> {
        val result = h0_2<ApiResult>(LoadingResult(true))
        apiService.getReplies(request?.postId, request?.size, request?.offset)
            .enqueue(ResultCallback(result) { page: ReplyPage? -> result.postValue(SuccessResult(page)) })
        return result
    }

    /** A post as the back end sends it. */
    fun toFeedItem(json: JsonObject?): FeedItem2? = json?.let { Gson().fromJson(it, FeedItem2::class.java) }

    /** Runs [call] and answers with an AppInstalledEvent of its result and [extra]. */
    fun <T> send(call: Call<BaseResponse<T>>, extra: Any? = null): h0_2<ApiResult> {
        val result = h0_2<ApiResult>(LoadingResult(false))
        call.enqueue(ResultCallback(result, extra) { body: T? -> result.postValue(AppInstalledEvent(body, extra)) })
        return result
    }

    /** Hands a successful body's result on; a failed call or error status posts an ErrorResult carrying extra. */
    class ResultCallback<T>(
        private val result: h0_2<ApiResult>,
        private val extra: Any? = null,
        private val onResult: (T?) -> Unit
    ) : Callback<BaseResponse<T>> {

        override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
            val body = response.body()
            if (response.isSuccessful && body != null && !"error".equals(body.status, ignoreCase = true)) {
                onResult(body.result)
            } else {
                result.postValue(ErrorResult(extra, body?.message ?: response.message(), BaseApiRepository.responseError(response)))
            }
        }

        override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
            result.postValue(ErrorResult(extra, t.message, BaseApiRepository.toApiError(t)))
        }
    }
}
