package dv

import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import app.network.results.CodedResponse
import app.network.results.ResponseWrapper
import app.ui.AppUtils
import com.google.gson.JsonObject
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ConnectAccountsActivity
import retrofit2.Response

/**
 * The answers of the type-2 connect screen: [kind] 0 how to connect (the OAuth page opens in the
 * web view), 1 a LinkedIn token, 2 a saved token. A failed step ends the screen as failed; a
 * token or a saved token ends it as connected.
 */
class ConnectObserver(private val activity: ConnectAccountsActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val response = (value as? ResponseWrapper<*>)?.response
        val body = ((response as? CodedResponse)?.responseData as? Response<*>)?.body() as? JsonObject
        if (body == null) {
            activity.setResult(ConnectAccountsActivity.RESULT_FAILED, activity.intent)
            activity.finish()
            return
        }
        when (kind) {
            0 -> {
                val result = body.getAsJsonObject("result") ?: body
                val redirectUrl = result.get("redirectUrl")?.takeIf { !it.isJsonNull }?.asString
                if (!redirectUrl.isNullOrEmpty()) {
                    activity.webView?.visibility = View.VISIBLE
                    activity.twitterLayout?.visibility = View.GONE
                    activity.linkedinLayout?.visibility = View.GONE
                    activity.webView?.loadUrl(AppUtils.ensureUrlScheme(redirectUrl))
                } else {
                    activity.setResult(ConnectAccountsActivity.RESULT_FAILED, activity.intent)
                    activity.finish()
                }
            }
            else -> {
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }
        }
    }
}
