/*
 * Retrofit callback that turns a response into one of two wrapper families and sets it on
 * liveData. A nonzero value uses CodedResponse for success and SuccessResponse otherwise, both
 * inside ResponseWrapper. Zero uses HttpSuccessResponse and HttpResponseData inside
 * ResponseHolder. Every result, failures included, carries map as its headers.
 */
package deeplink

import androidx.lifecycle.MutableLiveData
import app.network.results.CodedResponse
import app.network.results.ResponseWrapper
import app.network.results.SuccessResponse
import network3.HttpResponseData
import network3.HttpSuccessResponse
import network3.ResponseHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.WeakHashMap

class ResultCallback(
    val map: WeakHashMap<*, *>,
    val liveData: MutableLiveData<Any>?,
    val value: Int
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (value != 0) {
            // Success needs a 2xx status, no error body and a non-null body; the Response is
            // attached only in that case, so the other type carries headers alone.
            val codedResponse = (if (response.isSuccessful && null == response.errorBody() && response.body() != null) {
                CodedResponse().apply {
                    headers = map
                    responseData = response
                }
            } else {
                SuccessResponse().apply {
                    headers = map
                }
            }).let { ResponseWrapper<Any?>(it) }
            // Setting value must happen on the main thread, which is where Retrofit on Android
            // delivers enqueue callbacks by default; a null liveData throws here.
            liveData!!.value = codedResponse
        } else {
            val codedResponse = (if (response.isSuccessful && null == response.errorBody() && response.body() != null) {
                HttpSuccessResponse().apply {
                    headers = map
                    data = response
                }
            } else {
                HttpResponseData().apply {
                    headers = map
                }
            }).let(::ResponseHolder)
            liveData!!.value = codedResponse
        }
    }

    /**
     * A network failure prints the stack trace and posts the same type used for an unsuccessful
     * response, with no response attached.
     */
    override fun onFailure(call: Call<Any>, e: Throwable) {
        if (value != 0) {
            e.printStackTrace()
            val codedResponse = SuccessResponse().apply {
                headers = map
            }.let { ResponseWrapper<Any?>(it) }
            liveData!!.value = codedResponse
        } else {
            e.printStackTrace()
            val codedResponse = HttpResponseData().apply {
                headers = map
            }.let(::ResponseHolder)
            liveData!!.value = codedResponse
        }
    }

}
