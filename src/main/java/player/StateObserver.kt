/*
 * Drives the video screen from the states its view model posts. A LoginResponse loads the embed
 * page into the web view and asks for the entry's status, and the status answer then chooses
 * between content and the error panel. The order matters: the status request is built from the
 * session's values. Any other state, null included, shows the error.
 */
package player

import android.view.View
import androidx.lifecycle.Observer
import app.kaltura.KalturaStatusResponse
import app.kaltura.login.LoginResponse
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity

/** What the video screen's view model publishes: the video service session, then the entry's status. */
typealias AppState = Any

/**
 * The video screen's steps: with a session, the entry's player is loaded and its processing
 * status asked; status 2 shows the player, any other answer the error panel.
 */
open class StateObserver(private val activity: KalturaVideoActivity) : Observer<AppState?> {

    override fun onChanged(state: AppState?) {
        when (state) {
            is LoginResponse -> onSession(state)
            is KalturaStatusResponse -> onStatus(state)
            else -> activity.showErrorState()
        }
    }

    private fun onSession(response: LoginResponse) {
        val result = response.result
        val ks = result?.accessToken?.ks
        // A status of "error" in any letter case, a missing result or a missing ks all end at the
        // error panel.
        if ("error".equals(response.status, true) || result == null || ks == null) {
            activity.showErrorState()
            return
        }
        // The result's partnerId is used first and the access token's when it is null; the same id
        // goes into both the URL and the status request.
        val partnerId = result.partnerId ?: result.accessToken.partnerId
        activity.binding.webView.loadUrl(
            activity.baseUrl + "/" + partnerId + "/sp/" + result.subPartnerId + "/embedIframeJs/uiconf_id/" +
                result.uiconfId + "/partner_id/" + partnerId + "?iframeembed=true&playerId=" + result.playerId +
                "&entry_id=" + activity.entryId + "&ks=" + ks + "&flashvars[streamerType]=auto"
        )
        val request = JsonObject()
        request.addProperty("entryId", activity.entryId)
        request.addProperty("format", 1)
        request.addProperty("partnerId", partnerId)
        request.addProperty("ks", ks)
        activity.viewModel.fetchKalturaVideoStatus(request)
    }

    private fun onStatus(response: KalturaStatusResponse) {
        // Only status 2 reveals the content; every other value shows the error.
        if (response.status != 2) {
            activity.showErrorState()
            return
        }
        activity.binding.loadingLayout.visibility = View.GONE
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.errorLayout.visibility = View.GONE
        activity.binding.contentLayout.visibility = View.VISIBLE
    }
}
