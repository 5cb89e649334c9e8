/*
 * Runs suspend Retrofit requests and folds each outcome into a FeedResult. A 2xx answer becomes
 * Success, a non-2xx answer becomes Fail whose message is the HTTP status code, and any thrown
 * exception becomes Fail with that exception.
 */
package api

import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.DorlaZaAndExpertiseConfigResponse
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import retrofit2.Response

/** Awards and recognition feed posts for the give-recognition screens. */
class FeedApi(private val service: IRestApiService) {

    suspend fun getAwards(): FeedResult<List<AwardDetail>> = call { service.getRecognitionAwards() }

    suspend fun getFeed(params: Map<String, Any>): FeedResult<List<FeedItem2>> = call { service.getFeedPosts(params) }

    /** The tenant's recognition settings (company values and expertise steps). */
    suspend fun getRecognitionConfig(orgId: String?): FeedResult<DorlaZaAndExpertiseConfigResponse> =
        try {
            // This answer is not wrapped in BaseResponse, so its body itself is the data.
            val response = service.checkForCompanyValueAndExpertiseConfig(orgId)
            if (response.isSuccessful) Success(response.body())
            else Fail(Throwable(response.code().toString()))
        } catch (e: Exception) {
            Fail(e)
        }

    /**
     * Unwraps BaseResponse.result. A 2xx with no body or a null result gives Success(null), so
     * callers must check data. A 500 gives Fail(Throwable("500")).
     */
    private suspend fun <T> call(request: suspend () -> Response<com.oblalin.aurora.commons.model.base.BaseResponse<T>>): FeedResult<T> =
        try {
            val response = request()
            if (response.isSuccessful) Success(response.body()?.result)
            else Fail(Throwable(response.code().toString()))
        } catch (e: Exception) {
            Fail(e)
        }
}
