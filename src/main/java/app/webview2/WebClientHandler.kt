package app.webview2

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.oblalin.aurora.sfcore.aisera.AiseraFragment
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ConnectAccountsActivity
import java.util.WeakHashMap

/**
 * The app's web view clients; [kind] picks the screen [target] is: 0 the chat assistant (its
 * progress bar shows while a page loads), 5 the connect-account page (the network's redirect back
 * to the app ends the sign-in), 12 the hidden page that runs the company's link script for the
 * type-2 reply screen (it stays on that page), 15 the type-2 connect-account page (the back end's
 * callback page ends the sign-in). Other kinds load pages as a plain WebViewClient does.
 */
open class WebClientHandler(val target: Any, val kind: Int = -1) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (kind == 0) (target as AiseraFragment).binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (kind == 0) (target as AiseraFragment).binding?.progressBar?.visibility = View.GONE
        if (kind == 15 && url != null) {
            // The back end's callback, which has kept the account's token: its address carries the state or the network's error.
            val activity = target as com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ConnectAccountsActivity
            if (url.contains(activity.twitterCallbackPath) || url.contains(activity.linkedinCallbackPath)) {
                com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ConnectAccountsActivity.handleOAuthResult(activity, url)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (kind == 12) return true
        if (kind == 5) {
            val url = request?.url ?: return false
            return onConnectRedirect(target as ConnectAccountsActivity, url)
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * The network sends the browser back to the app's redirect URI once the user allowed access.
     * LinkedIn's code is traded for a token first; the other networks' answer is kept as it is.
     */
    private fun onConnectRedirect(activity: ConnectAccountsActivity, url: Uri): Boolean {
        val redirectUri = activity.redirectUri
        if (redirectUri.isNullOrEmpty() || !url.toString().startsWith(redirectUri)) return false
        if (activity.linkedinSelected) {
            val code = url.getQueryParameter("code") ?: return true
            val viewModel = activity.linkedinViewModel
            viewModel.requestData.body = "https://www.linkedin.com/oauth/v2/accessToken" +
                "?grant_type=authorization_code&code=" + Uri.encode(code) +
                "&redirect_uri=" + Uri.encode(redirectUri) +
                "&client_id=" + Uri.encode(activity.clientId) +
                "&client_secret=" + Uri.encode(activity.clientSecret)
            viewModel.loadListInput.m(viewModel.requestData)
            return true
        }
        if (activity.sharePointSelected) {
            // SharePoint's code is traded for a token too; the token is then stored.
            val code = url.getQueryParameter("code") ?: return true
            activity.sharePointViewModel.requestToken(code, activity.clientId, activity.clientSecret, redirectUri)
            return true
        }
        val params = HashMap<String, Any?>()
        params["appName"] = when {
            activity.twitterSelected -> "twitter"
            activity.sharePointSelected -> "sharepoint"
            else -> activity.intent.getStringExtra("shareTo")
        }
        for (name in url.queryParameterNames) params[name] = url.getQueryParameter(name)
        val viewModel = activity.saveAppTokenViewModel
        viewModel.requestData.params = WeakHashMap(params)
        viewModel.requestData.requestBody = app.ui.AppUtils.toRequestBody(params)
        viewModel.loadListInput.m(viewModel.requestData)
        return true
    }
}
