/*
 * Holds a RequestData and an h0_2 for its loader. No method here fills them, so callers must set
 * them.
 */
package app.profile

import androidx.lifecycle.h0_2
import ui.error.BaseViewModel
import obtevo.EndorseLikeUnlikeLoader
import network3.RequestData

class ProfileStatusViewModel(baseRepository: EndorseLikeUnlikeLoader) : BaseViewModel(baseRepository) {

    val resultLiveData: h0_2<RequestData> = h0_2()

    val requestHolder: RequestData = RequestData()

}
