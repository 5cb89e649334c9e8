/*
 * Loads a person's profile and org chart on a background coroutine and posts the pair as one
 * ProfileData to profileData. load picks the profile service by appType, then suspends in chart
 * until an org-chart LiveData gives its first value. toUserInfo turns the type-2 profile JSON into
 * the type-1 shape, so both paths fill the same fields. appType must be set before load, since
 * both the profile call and chart read it.
 */
package orgchart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BaseRepository
import app.devicetoken.AppDialogs
import app.feed3.AppComponentBuilder
import app.network.results.CodedResponse
import app.network.results.ResponseWrapper
import app.orgchart.OrgChartViewModel
import app.orgchart2.OrgChartRepository
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.modelnew.home.ProfileData
import java.util.WeakHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network3.HttpSuccessResponse
import network3.ResponseHolder
import usermodel.UserInfoResponse

/**
 * Loads the org chart around a person: the person's profile and their chart, published
 * together as one ProfileData whose status is "success" only when both calls answered.
 */
class OrgChartLoader : ViewModel() {
    val profileData = MutableLiveData<ProfileData>()

    /**
     * Built and injected on first use, then reused by every later load.
     */
    private val services by lazy { BaseRepository().also { AppComponentBuilder().build().inject(it) } }

    /** 1 asks the type-1 services, 2 the type-2 people service. */
    var appType = 1

    fun load(peopleId: String) {
        // The profile calls block in execute(), so the whole load runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            val data = ProfileData()
            data.isOrgCharApi = true
            try {
                val user: UserInfoResponse?
                if (appType == 2) {
                    // An answer without a body leaves user null, which makes the status "error".
                    user = services.restService.getPeopleProfile(peopleId).execute().body()?.let { toUserInfo(it) }
                } else {
                    val api = services.replyItems
                    // The request body is JSON text holding the person's id and
                    // includeCustomFields set to true.
                    user = api.getUserInfoNewApi("{\"peopleId\":\"$peopleId\",\"includeCustomFields\":true}").execute().body()
                }
                // chart runs on the main thread because LiveData.observeForever must be called
                // there, and the load waits here for its first value.
                val chart = withContext(Dispatchers.Main) { chart(peopleId) }
                data.userInfoResult = user
                data.orgChartResult = chart
                // For example, a good profile with a chart whose status is "error" still gives
                // "error".
                data.status = if (user != null && chart != null && user.status != "error" && chart.status != "error") "success" else "error"
            } catch (e: Exception) {
                data.status = "error"
                // On a failure neither result is stored, only the exception.
                data.throwable = e
            }
            // This uses postValue because it runs off the main thread.
            profileData.postValue(data)
        }
    }

    /**
     * The chart through the first commit's org-chart repositories: type 1's OrgChartRepository
     * (answered by CallbackHandler 22), type 2's OrgChartViewModel (ApiCallbackDispatcher 20).
     */
    private suspend fun chart(peopleId: String): OrgChartResponse? = suspendCoroutine { done ->
        val answer: LiveData<*> = if (appType == 2) {
            val request = WeakHashMap<String, Any>(mapOf("peopleId" to peopleId, "includeChild" to true, "includeParent" to true, "includeGrandParent" to false))
            OrgChartViewModel().also { AppDialogs().createApiService().inject(it) }.fetchData(null, request)
        } else {
            OrgChartRepository().fetchData(peopleId, null, null)
        }
        answer.observeForever(object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                // The observer removes itself before resuming, so the continuation is resumed
                // once; a second resume would throw.
                answer.removeObserver(this)
                // Either answer shape yields its body. Any other value, or a body that is not an
                // OrgChartResponse, resumes with null.
                val body = ((value as? ResponseHolder)?.response as? HttpSuccessResponse)?.data
                    ?: ((value as? ResponseWrapper<*>)?.response as? CodedResponse)?.responseData
                done.resume(body as? OrgChartResponse)
            }
        })
    }

    /** The type-2 profile answer as the type-1 user info; a profile that says nothing of it is active. */
    private fun toUserInfo(json: JsonObject): UserInfoResponse {
        val info = UserInfoResponse()
        info.status = json.get("status")?.takeIf { it.isJsonPrimitive }?.asString
        // Fields come from a nested "result" object when there is one, and from the top level
        // otherwise.
        val result = json.get("result")?.takeIf { it.isJsonObject }?.asJsonObject ?: json
        fun text(key: String) = result.get(key)?.takeIf { it.isJsonPrimitive }?.asString
        // For example, {"result":{"id":"p1"}} gives peopleId "p1" and isActive true.
        info.result.peopleId = text("peopleId") ?: text("id")
        info.result.name = text("name")
        info.result.title = text("title")
        info.result.img = text("img")
        info.result.isActive = result.get("isActive")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
        return info
    }
}
