package valuerepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.h0_2
import app.devicetoken.AppDialogs
import app.network.results.CodedResponse
import app.network.results.ErrorResponse
import app.network.results.ResponseWrapper
import app.network.results.SuccessResponse
import com.oblalin.aurora.zeus.network.NetworkResponse
import repository.BaseRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.WeakHashMap

/**
 * A type-2 repository whose one request's answer goes to [result]: a CodedResponse holding the
 * Response when it succeeded with a body, a SuccessResponse when it came back without one, an
 * ErrorResponse when it failed. The request's params ride along as the headers.
 */
abstract class ValueRepository : BaseRepository() {

    var result: h0_2<NetworkResponse<*>?>? = null

    init {
        // The type-2 services come from the network component.
        AppDialogs().createApiService().inject(this)
    }

    /** The request for this key and params. */
    protected abstract fun request(key: String?, params: WeakHashMap<*, *>?): Call<*>

    @Suppress("UNCHECKED_CAST")
    override fun fetchData(key: String?, params: WeakHashMap<*, *>?): LiveData<*> {
        // Each load replaces result, so only the latest caller's LiveData gets the answer.
        val liveData = h0_2<NetworkResponse<*>?>()
        result = liveData
        (request(key, params) as Call<Any?>).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                val answer = if (response.isSuccessful && response.body() != null) {
                    CodedResponse().also {
                        it.headers = params
                        it.responseData = response
                        it.statusCode = response.code()
                    }
                } else {
                    SuccessResponse().also { it.headers = params }
                }
                liveData.m(ResponseWrapper<Any>(answer))
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                liveData.m(ResponseWrapper<Any>(ErrorResponse(t).also { it.headers = params }))
            }
        })
        return liveData
    }

    /** The params as a plain map for a request body or query. */
    @Suppress("UNCHECKED_CAST")
    protected fun map(params: WeakHashMap<*, *>?): Map<String, Any?> = HashMap(params as Map<String, Any?>? ?: emptyMap())
}
