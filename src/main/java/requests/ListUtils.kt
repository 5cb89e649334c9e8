/*
 * Sends the user's settings as a JSON PUT to v1/people/me and reports the outcome to an optional
 * callback. Each updateSettings call builds its own base URL, OkHttp client and Retrofit service,
 * then enqueues the request.
 */
package requests

import app.bootstrap.AppHelper
import app.http.NetworkLoggingInterceptor
import app.netlog.ApiRequestInterceptor
import callbacks.ApiResponse
import kotlinx.coroutines.a0_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.PUT

/** Requests about the signed-in user's own settings. */
object ListUtils {

    interface Service {
        @PUT("v1/people/me")
        fun updateMe(@Body body: RequestBody): Call<ResponseBody>
    }

    /** Stores the fields of [settings] on the user's record; the outcome goes to [callback]. */
    @JvmStatic
    fun updateSettings(callback: ApiResponse?, settings: JSONObject) {
        // Retrofit needs a base URL ending in a slash, so one is added when it is missing. A base
        // ending in /api becomes /api/, so the path resolves under api.
        val base = a0_2.u().let { if (it.endsWith("/")) it else "$it/" }
        // The app type picks the single interceptor the client carries: type 2 gets the network
        // logging one, any other type the request one.
        val interceptor = if (AppHelper.appType == 2) NetworkLoggingInterceptor() else ApiRequestInterceptor()
        val service = Retrofit.Builder().baseUrl(base)
            .client(OkHttpClient.Builder().addInterceptor(interceptor).build())
            .build().create(Service::class.java)
        val body = settings.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        service.updateMe(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A non-2xx answer reaches onError with only the HTTP message. A successful answer
                // with no body passes null to onSuccess.
                if (response.isSuccessful) callback?.onSuccess(response.body()?.string())
                else callback?.onError(Throwable(response.message()))
            }

            // Network and conversion failures also go to onError. With a null callback, the
            // outcome is dropped.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback?.onError(t)
            }
        })
    }
}
