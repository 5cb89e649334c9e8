package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import models.Alert
import network3.RequestData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The alerts of the launch alert screen (app type 1): each request set on [loadListInput] loads
 * the user's alerts, which the screen observes through its switch map.
 */
class AlertViewModel : ViewModel() {

    @JvmField
    val loadListInput: h0_2<RequestData> = h0_2()

    /** The one request holder the screen fills and sets again for each load. */
    @JvmField
    val networkRequest: RequestData = RequestData()

    private val repository: BaseRepository by lazy {
        BaseRepository().also { AppComponentBuilder().build().inject(it) }
    }

    /** The repository the alert requests go through. */
    val baseRepository: BaseRepository get() = repository

    /** Loading first, then the alerts the data server answers, or the error. */
    fun getAlertData(request: RequestData): LiveData<ApiResponse<MutableList<Alert>>> {
        val result = MutableLiveData<ApiResponse<MutableList<Alert>>>(ApiResponse.loading())
        val call = repository.replyItems?.alertData()
        if (call == null) {
            result.value = ApiResponse.error("The alert service is not set")
            return result
        }
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                if (!response.isSuccessful || body == null ||
                    body.get("status")?.takeIf { it.isJsonPrimitive }?.asString.equals("error", true)
                ) {
                    result.postValue(ApiResponse.error(response.message()))
                    return
                }
                result.postValue(ApiResponse.success(parseAlerts(body)))
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                result.postValue(ApiResponse.error(t.message))
            }
        })
        return result
    }

    /** The alerts of the answer: its result list, or the list under result.listOfItems. */
    private fun parseAlerts(body: JsonObject): MutableList<Alert> {
        val resultElement: JsonElement? = body.get("result")
        val list: JsonArray? = when {
            resultElement == null || resultElement.isJsonNull -> null
            resultElement.isJsonArray -> resultElement.asJsonArray
            resultElement.isJsonObject -> resultElement.asJsonObject.get("listOfItems")?.takeIf { it.isJsonArray }?.asJsonArray
            else -> null
        }
        val gson = Gson()
        return list?.mapNotNull { runCatching { gson.fromJson(it, Alert::class.java) }.getOrNull() }?.toMutableList()
            ?: ArrayList()
    }
}
