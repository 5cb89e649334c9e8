package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import androidx.lifecycle.map
import app.base.BaseRepository
import app.dispatch3.TaskDispatcher
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.network.NetworkResponse
import models.Alert
import network3.HttpErrorResponse
import network3.HttpSuccessResponse
import network3.RequestData
import network3.ResponseHolder
import retrofit2.Response

/**
 * The alerts of the launch alert screen (app type 1): each request set on [loadListInput] loads
 * the user's alerts through [baseRepository] (the alert data source), which the screen observes
 * through its switch map.
 */
class AlertViewModel(@JvmField val baseRepository: BaseRepository) : ViewModel() {

    @JvmField
    val loadListInput: h0_2<RequestData> = h0_2()

    /** The one request holder the screen fills and sets again for each load. */
    @JvmField
    val networkRequest: RequestData = RequestData()

    /** The alerts the data source's answer carries, or the error. */
    fun getAlertData(request: RequestData): LiveData<ApiResponse<MutableList<Alert>>> {
        @Suppress("UNCHECKED_CAST")
        val answer = TaskDispatcher(this, 11).apply(request) as LiveData<NetworkResponse<*>?>
        return answer.map { holder ->
            val response = (holder as? ResponseHolder)?.response
            val body = ((response as? HttpSuccessResponse)?.data as? Response<*>)?.body() as? JsonObject
            if (body == null || body.get("status")?.takeIf { it.isJsonPrimitive }?.asString.equals("error", true)) {
                ApiResponse.error((response as? HttpErrorResponse)?.error?.message)
            } else {
                ApiResponse.success(parseAlerts(body))
            }
        }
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
