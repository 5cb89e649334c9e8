/*
 * Handles the responses that ConnectAccountsActivity observes while it connects social accounts,
 * with kind picking the step. Kind 0 opens the web flow from a redirect URL and stores the client
 * id, secret and redirect_uri on the activity. Kinds 1 and 2 turn a LinkedIn token or a Twitter
 * query-string body into a request on the activity's saveAppTokenViewModel. Any other kind ends
 * the activity with RESULT_OK. onChanged sends every value to handleResult, which dispatches on
 * kind.
 */
package app.social.campaign

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import app.accounts.ConnectAccountResponse
import app.accounts.LinkedInTokenResponse
import app.collections.MapUtils
import app.ui.AppUtils
import socialviewmodels.ConnectAccountsViewModel
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ConnectAccountsActivity
import network3.HttpSuccessResponse
import network3.RequestData
import network3.ResponseHolder
import retrofit2.Response
import java.util.WeakHashMap

/**
 * kind is fixed at construction and sets which response shape handleResult expects. Kind 0 expects
 * a ConnectAccountResponse with a redirect URL, 1 a LinkedInTokenResponse and 2 a String body. Any
 * other value expects a ConnectAccountResponse and finishes the activity.
 */
class ConnectAccountsObserver(activity: ConnectAccountsActivity, kind: Int) :
    Observer<ResponseHolder?> {
    val kind: Int
    val activity: ConnectAccountsActivity

    init {
        this.kind = kind
        this.activity = activity
    }

    /**
     * Every kind, the else case included, passes the holder straight to handleResult.
     */
    override fun onChanged(t: ResponseHolder?) {
        when (kind) {
            0 -> {
                handleResult(
                    t
                )
            }
            1 -> {
                handleResult(
                    t
                )
            }
            2 -> {
                handleResult(
                    t
                )
            }
            else -> {
                handleResult(
                    t
                )
            }
        }
    }

    fun handleResult(holder: ResponseHolder?) {
        val connectActivity: ConnectAccountsActivity = activity
        when (kind) {
            // Every branch ignores a null holder and any response that is not an
            // HttpSuccessResponse, so those responses leave the screen unchanged.
            0 -> if (holder != null && holder.response is HttpSuccessResponse) {
                // Generic types are erased, so this cast does not check the body type. A body of
                // another type fails only at the body() cast below.
                val responseData: Response<ConnectAccountResponse> =
                    holder.response.getResponseData() as Response<ConnectAccountResponse>
                if (responseData.body() != null && (responseData.body() as ConnectAccountResponse).getResult() != null) {
                    val accountResponse: ConnectAccountResponse =
                        responseData.body() as ConnectAccountResponse
                    if (AppUtils.isNonEmpty(accountResponse.getResult().getRedirectUrl())) {
                        connectActivity.webView.setVisibility(View.VISIBLE)
                        connectActivity.clientId = accountResponse.getResult().getClientId()
                        connectActivity.clientSecret = accountResponse.getResult().getClientSecret()
                        // redirectUri is the decoded redirect_uri query parameter of the redirect
                        // URL, and it is null when that parameter is missing. For example, a query
                        // of a=1&redirect_uri=cb gives cb.
                        connectActivity.redirectUri =
                            Uri.parse(accountResponse.getResult().getRedirectUrl())
                                .getQueryParameter("redirect_uri")
                        connectActivity.webView
                            .loadUrl(AppUtils.ensureUrlScheme(accountResponse.getResult().getRedirectUrl()))
                        // After the web view is shown, the Twitter and LinkedIn layouts are
                        // hidden.
                        connectActivity.twitterLayout.setVisibility(View.GONE)
                        connectActivity.linkedinLayout.setVisibility(View.GONE)
                    }
                }
            }
            1 -> if (holder != null && holder.response is HttpSuccessResponse) {
                val responseData: Response<LinkedInTokenResponse>? =
                    holder.response.getResponseData() as Response<LinkedInTokenResponse>?
                if (responseData != null && responseData.body() != null) {
                    val tokenResponse: LinkedInTokenResponse =
                        responseData.body() as LinkedInTokenResponse
                    if (AppUtils.isNonEmpty(tokenResponse.getAccessToken())) {
                        val viewModel: ConnectAccountsViewModel = connectActivity.saveAppTokenViewModel
                        val accessToken: String = tokenResponse.getAccessToken()
                        val expiresIn = tokenResponse.getExpiresIn()
                        // The parameters are appName "linkedin" and the access token. expires_in
                        // is added after the map is created, with whatever value getExpiresIn
                        // returns.
                        val map = MapUtils.weakMapOf("appName", "linkedin", "access_token", accessToken)
                        map.put("expires_in", expiresIn)
                        // params and requestBody are both built from the same map, and the request
                        // then goes to the view model's loadListInput.
                        val request: RequestData = viewModel.requestData
                        request.params = map
                        request.requestBody = AppUtils.toRequestBody(map)
                        viewModel.loadListInput.m(request)
                    }
                }
            }
            2 -> if (holder != null && holder.response is HttpSuccessResponse) {
                val responseData: Response<String> =
                    holder.response.getResponseData() as Response<String>
                val body: String? = responseData.body()
                // The body is parsed as a URL query string by putting a URL and "?" in front of
                // it. A body of oauth_token=a&user_id=7 gives "a" and "7". A null body becomes the
                // text "null", and every parameter is then null.
                val data = Uri.parse("http://abc.com?$body")
                val oauthToken = data.getQueryParameter("oauth_token")
                val oauthTokenSecret = data.getQueryParameter("oauth_token_secret")
                val userId = data.getQueryParameter("user_id")
                val screenName = data.getQueryParameter("screen_name")
                val viewModel: ConnectAccountsViewModel = connectActivity.saveAppTokenViewModel
                // A missing field is stored as a null value, because each put takes whatever
                // getQueryParameter returned.
                val map = WeakHashMap<String, Any?>()
                map.put("appName", "twitter")
                map.put("oauth_token", oauthToken)
                map.put("oauth_token_secret", oauthTokenSecret)
                map.put("user_id", userId)
                map.put("screen_name", screenName)
                val request: RequestData = viewModel.requestData
                request.params = map
                request.requestBody = AppUtils.toRequestBody(map)
                viewModel.loadListInput.m(request)
            }
            else -> if (holder != null && holder.response is HttpSuccessResponse) {
                val responseData: Response<ConnectAccountResponse> =
                    holder.response.getResponseData() as Response<ConnectAccountResponse>
                if (responseData.body() != null && (responseData.body() as ConnectAccountResponse).getResult() != null) {
                    // The activity sends its own launching intent back as the result data, so the
                    // caller gets RESULT_OK together with its original extras.
                    connectActivity.setResult(Activity.RESULT_OK, connectActivity.getIntent())
                    connectActivity.finish()
                }
            }
        }
    }
}
