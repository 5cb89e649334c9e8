package app.callbacks2

import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answers of type-2 requests, by [kind]. Kind 9: a campaign share; [extra] is the networks sent
 * (fb, ln, tw) and [data] the intent the share came with. A network the server took counts as
 * shared, then the screen decides how to finish.
 */
class RequestCallback(val kind: Int, val owner: Any, val extra: Any?, val data: Any?) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        when (kind) {
            9 -> {
                val activity = owner as ShareCampaignActivity
                activity.progressBar?.visibility = View.GONE
                val body = response.body()
                val failed = body?.get("status")?.takeIf { it.isJsonPrimitive }?.asString.equals("error", true)
                if (!response.isSuccessful || failed) {
                    activity.showShareError()
                    return
                }
                for (network in (extra as? List<*>).orEmpty()) {
                    when (network) {
                        "fb" -> activity.facebookShared = true
                        "ln" -> activity.linkedinShared = true
                        "tw" -> activity.twitterShared = true
                    }
                }
                ShareCampaignActivity.handleShareResult(activity, data as Intent?)
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        when (kind) {
            9 -> {
                val activity = owner as ShareCampaignActivity
                activity.progressBar?.visibility = View.GONE
                activity.showShareError()
            }
        }
    }
}
