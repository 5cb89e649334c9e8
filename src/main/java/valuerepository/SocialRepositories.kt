package valuerepository

import retrofit2.Call
import java.util.WeakHashMap

// The type-2 social campaign repositories that CallbackAdapter's kinds 18 to 22 serve.

/** Stores a connected network account's token (params: appName and the token). */
class SharedRepository : ValueRepository() {
    companion object {
        @JvmField
        var instance: SharedRepository? = null
    }

    override fun request(key: String?, params: WeakHashMap<*, *>?): Call<*> = apiService.saveConnectedAppToken(map(params))
}

/** How to connect a network account (params: appName). */
class ConnectAppRepository : ValueRepository() {
    override fun request(key: String?, params: WeakHashMap<*, *>?): Call<*> = apiService.connectApp(map(params))
}

/** A LinkedIn access token: key is the token URL. */
class LinkedinTokenRepository : ValueRepository() {
    override fun request(key: String?, params: WeakHashMap<*, *>?): Call<*> = apiService.getLinkedinAccessToken(key)
}

/** One campaign (params: campaignId). */
class CampaignDetailRepository : ValueRepository() {
    override fun request(key: String?, params: WeakHashMap<*, *>?): Call<*> =
        apiService.getCampaign(params?.get("campaignId")?.toString())
}

/** A page of campaigns (params: size, filter and nextPageToken). */
class CampaignListRepository : ValueRepository() {
    override fun request(key: String?, params: WeakHashMap<*, *>?): Call<*> = apiService.getCampaigns(map(params))
}
