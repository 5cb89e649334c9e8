package orgchart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.modelnew.home.ProfileData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import requests.ActivityRequest
import usermodel.UserInfoResponse

/**
 * Loads the org chart around a person: the person's profile and their chart, published
 * together as one ProfileData whose status is "success" only when both calls answered.
 */
class OrgChartLoader : ViewModel() {
    val profileData = MutableLiveData<ProfileData>()

    private val services by lazy { BaseRepository().also { AppComponentBuilder().build().inject(it) } }

    /** 1 asks the type-1 services, 2 the type-2 people service. */
    var appType = 1

    fun load(peopleId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = ProfileData()
            data.isOrgCharApi = true
            try {
                val user: UserInfoResponse?
                val chart: OrgChartResponse?
                if (appType == 2) {
                    val request = ActivityRequest()
                    request.peopleId = peopleId
                    request.includeParent = true
                    request.includeChildren = true
                    chart = services.restService.getOrgChartData(request).execute().body()
                    user = services.restService.getPeopleProfile(peopleId).execute().body()?.let { toUserInfo(it) }
                } else {
                    val api = services.replyItems
                    user = api.getUserInfoNewApi("{\"peopleId\":\"$peopleId\",\"includeCustomFields\":true}").execute().body()
                    chart = api.getOrgChart(peopleId).execute().body()
                }
                data.userInfoResult = user
                data.orgChartResult = chart
                data.status = if (user != null && chart != null && user.status != "error" && chart.status != "error") "success" else "error"
            } catch (e: Exception) {
                data.status = "error"
                data.throwable = e
            }
            profileData.postValue(data)
        }
    }

    /** The type-2 profile answer as the type-1 user info; a profile that says nothing of it is active. */
    private fun toUserInfo(json: JsonObject): UserInfoResponse {
        val info = UserInfoResponse()
        info.status = json.get("status")?.takeIf { it.isJsonPrimitive }?.asString
        val result = json.get("result")?.takeIf { it.isJsonObject }?.asJsonObject ?: json
        fun text(key: String) = result.get(key)?.takeIf { it.isJsonPrimitive }?.asString
        info.result.peopleId = text("peopleId") ?: text("id")
        info.result.name = text("name")
        info.result.title = text("title")
        info.result.img = text("img")
        info.result.isActive = result.get("isActive")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
        return info
    }
}
