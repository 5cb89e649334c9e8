package orgchart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.sfcore.modelnew.home.ProfileData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the org chart around a person (type 1): the person's profile and their chart, published
 * together as one ProfileData whose status is "success" only when both calls answered.
 */
class OrgChartLoader : ViewModel() {
    val profileData = MutableLiveData<ProfileData>()

    private val services by lazy { BaseRepository().also { AppComponentBuilder().build().inject(it) } }

    fun load(peopleId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = ProfileData()
            data.isOrgCharApi = true
            try {
                val api = services.replyItems
                val user = api.getUserInfoNewApi("{\"peopleId\":\"$peopleId\",\"includeCustomFields\":true}").execute().body()
                val chart = api.getOrgChart(peopleId).execute().body()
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
}
