package socialviewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import network3.RequestData

/**
 * The social campaign requests of a screen: each request set on [loadListInput] starts a load (the
 * list of campaigns, or one campaign by the "campaignId" param), which the screen observes through
 * its switch map.
 */
open class SocialCampaignViewModel : ViewModel() {

    @JvmField
    val loadListInput: h0_2<RequestData> = h0_2()

    /** The one request holder the screen fills and sets again for each load. */
    @JvmField
    val requestData: RequestData = RequestData()
}
