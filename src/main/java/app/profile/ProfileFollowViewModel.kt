/*
 * Puts the caller's follow parameters on the shared requestHolder, marks it PROFILE_FOLLOW, and
 * passes it to resultLiveData.
 */
package app.profile

import androidx.lifecycle.h0_2
import ui.error.BaseViewModel
import obtevo.UserInfoLoader
import network3.ProfileFetchType
import network3.RequestData
import java.util.WeakHashMap

class ProfileFollowViewModel(baseRepository: UserInfoLoader) : BaseViewModel(baseRepository) {

    val resultLiveData: h0_2<RequestData> = h0_2()

    val requestHolder: RequestData = RequestData()

    fun follow(action: WeakHashMap<String, String>) {
        requestHolder.params =
            action
        // The type is set on each call because this holder is also reused.
        requestHolder.requestType = ProfileFetchType.PROFILE_FOLLOW
        resultLiveData.m(requestHolder)
    }

}
