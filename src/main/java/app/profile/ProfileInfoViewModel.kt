/*
 * Builds the profile fetch parameters for one person, marks the shared holder PROFILE_FETCH, and
 * passes it to resultLiveData.
 */
package app.profile

import androidx.lifecycle.h0_2
import ui.error.BaseViewModel
import obtevo.UserInfoLoader
import network3.ProfileFetchType
import network3.RequestData
import java.util.WeakHashMap

class ProfileInfoViewModel(baseRepository: UserInfoLoader) : BaseViewModel(baseRepository) {

    val resultLiveData: h0_2<RequestData> = h0_2()

    val requestHolder: RequestData = RequestData()

    fun fetchInfo(peopleidUser:String) {
        val params = WeakHashMap<String, String>()
        // For id "p1": {"peopleId":"p1","includeCustomFields":true}.
        val jsonString = "{\"peopleId\":" + "\"" + peopleidUser + "\"" +
                ",\"includeCustomFields\":true}"
        params["userInfoJson"] = jsonString
        // This entry keeps the quotes, so for "p1" the value is "\"p1\"".
        params["peopleId"] = "\"" + peopleidUser + "\""
        requestHolder.params = params
        requestHolder.requestType = ProfileFetchType.PROFILE_FETCH
        resultLiveData.m(requestHolder)
    }


}
