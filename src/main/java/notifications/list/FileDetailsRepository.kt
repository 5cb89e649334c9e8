package notifications.list

import android.content.Context
import app.base.BaseRestActivity
import app.context.BaseApplication
import app.config2.AppPreferences
import com.google.gson.JsonElement
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.network.IRestApiService
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The notification list's repository: the rest service and the list's stored options. */
open class FileDetailsRepository : BaseRestActivity() {

    val api: IRestApiService? get() = restService

    val preferencesHelper = NotificationPreferences()

    /** Marks [id] read on the server; the badge count drops by one. */
    fun readNotification(id: Int) {
        restService.markNotificationRead(id.toString()).enqueue(object : Callback<BaseResponse<JsonElement>> {
            override fun onResponse(call: Call<BaseResponse<JsonElement>>, response: Response<BaseResponse<JsonElement>>) {
                if (response.isSuccessful) {
                    AppPreferences.setNotificationCount((AppPreferences.getNotificationCount() - 1).coerceAtLeast(0))
                }
            }

            override fun onFailure(call: Call<BaseResponse<JsonElement>>, t: Throwable) {}
        })
    }

    /** Marks the notification of params' "notificationId" read; emits the server's answer. The badge count drops by one, as in [readNotification]. */
    fun markNotificationAsRead(params: Map<String, String?>): Observable<BaseResponse<JsonElement>> =
        Observable.fromCallable {
            val response = restService.markNotificationRead(params["notificationId"]).execute()
            if (response.isSuccessful) AppPreferences.setNotificationCount((AppPreferences.getNotificationCount() - 1).coerceAtLeast(0))
            response.body() ?: throw errorFromResponse(response)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /** A page of notifications for the query. */
    fun getNotifications(query: Map<String, Any?>): Response<BaseResponse<NotificationPage>> =
        restService.getNotifications(query).execute()

    /** The type of a content item, as the server names it ("page", "event", ...). */
    fun getContentType(contentId: String?): String? =
        restService.getContentInfo(contentId).execute().body()?.result?.get("type")?.takeIf { !it.isJsonNull }?.asString
}

/** The notification list's options kept on the device. */
class NotificationPreferences {
    /** Whether the list shows actioned notifications too (no "Earlier" section then). */
    fun isNotificationIncludeActionedOptionSelected(): Boolean =
        prefs().getBoolean(KEY_INCLUDE_ACTIONED, false)

    fun setNotificationIncludeActionedOptionSelected(selected: Boolean) =
        prefs().edit().putBoolean(KEY_INCLUDE_ACTIONED, selected).apply()

    private fun prefs() = BaseApplication.instance.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    companion object {
        const val FILE = "notification_options"
        const val KEY_INCLUDE_ACTIONED = "notificationIncludeActioned"
    }
}
