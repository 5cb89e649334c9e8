package network

import app.callbacks2.SyncServerOperations
import eventbus.EventBus
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to a private site's membership request: once accepted, the site's request screen is
 * told (EventBus) so it searches again and shows the request as sent.
 */
class PrivateSiteRequestCallback(
    private val operations: SyncServerOperations,
    private val siteId: String
) : Callback<Any?> {

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            EventBus.getInstance().post(siteId)
        } else {
            Logger.log("PrivateSiteRequest", "membership request for $siteId refused (${response.code()})")
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        Logger.logException(t)
    }
}
