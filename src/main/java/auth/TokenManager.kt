/*
 * Gets and renews auth tokens with blocking Retrofit calls through one shared manager from
 * getInstance. fetchSyncedToken requests a JWT and writes it to SessionStore unless the session is
 * valid and already holds that same token; on failure it falls back to the stored token.
 * renewAccessToken and refreshAccessToken trade a refresh token for an access token and hand the
 * result to a0_2. When a refresh is refused, they send false on AppRouter's refresh events
 * subject. Both end by returning a0_2.t().
 */
package auth

import analytics2.AnalyticsLogger
import app.awards.UiUtils
import app.bootstrap.AppHelper
import bootstrap.AppRouter
import app.network.RetrofitHolder
import com.oblalin.aurora.commons.model.auth.AuthorizationResponse
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.question.SimpplrJwtResponse
import com.oblalin.aurora.commons.model.token.TokenRequest
import com.oblalin.aurora.networking.api_services.TokenService
import kotlinx.coroutines.a0_2
import logging.Logger
import retrofit2.Call
import services.ServiceBuilder
import session.SessionStore
import java.io.IOException
import java.util.WeakHashMap

class TokenManager {

    //Retrofit Token Service to send token request
    private val retrofitHolder: RetrofitHolder? = ServiceBuilder().tokenService()

    /**
     * Fetch latest question and answer token synchronized.
     * During this request all the other requests will be queued.
     *
     * @return JWT Token
     */
    @Synchronized
    fun fetchSyncedToken(): String {
        // Builds a fresh call each time, passing the current time in milliseconds as a string. A
        // null retrofitHolder or client leaves url null, which falls through to the stored-token
        // fallback.
        val url: Call<BaseResponse<SimpplrJwtResponse>>? =
            retrofitHolder?.retrofitClient?.create(TokenService::class.java)
                ?.getQuesAnsTokenSynchronized(System.currentTimeMillis().toString())
        return try {
            val response = url?.execute()

            // Only code 200 counts; any other code, or no response at all, falls to the stored
            // token below.
            if (response != null && response.code() == 200) {
                val simpplrJwtToken = response.body()?.result?.jwtToken ?: ""

                if (!SessionStore.isSessionValid() ||
                    !UiUtils.hasText(SessionStore.getStoredToken()) ||
                    SessionStore.getStoredToken() != simpplrJwtToken
                ) {

                    SessionStore.storedJwtToken = simpplrJwtToken
                }

                return response.body()?.result?.jwtToken ?: ""
            }
            // The fallback, used here and after an IOException: the stored token while the session
            // is valid and the token has text, otherwise an empty string.
            if (SessionStore.isSessionValid() && UiUtils.hasText(
                    SessionStore.getStoredToken()
                )
            ) {
                SessionStore.getStoredToken()
            } else ""
        } catch (e: IOException) {
            e.printStackTrace()
            if (SessionStore.isSessionValid() && UiUtils.hasText(
                    SessionStore.getStoredToken()
                )
            ) {
                SessionStore.getStoredToken()
            } else ""
        }

    }

    /**
     * Function to renew access token with refresh token
     *
     * @return AccessToken
     */

    fun renewAccessToken(refreshToken: String): String? {
        val map: MutableMap<String, String?> = WeakHashMap<String, String?>()
        map["grant_type"] = "refresh_token"
        map["client_id"] = a0_2.A()
        map["client_secret"] = a0_2.c0()
        // Turns percent-encoded equals signs back into '=', so "abc%3D%3D" is sent as "abc==".
        // Lowercase %3d is left as it is.
        map["refresh_token"] = refreshToken.replace(Regex("%3D"), "=")

        val url: String = a0_2.M() + "services/oauth2/token"

        val response: Call<AuthorizationResponse>? =
            retrofitHolder?.retrofitClient?.create(TokenService::class.java)?.getRefreshToken(url, map)
        try {
            val urlResponse = response?.execute()!!
            // A 400 logs a logout and sends false on the refresh events. The success block below
            // is then skipped, since 400 is not successful, and the method returns a0_2.t().
            if (urlResponse.code() == 400) {
                Logger.info("Logout", "in syncserveroperations token response code = 400 ")
                AnalyticsLogger.logLogout()

                val logoutEvent = AppRouter.refreshEvents()
                try {
                    // A NullPointerException from this emission is printed and swallowed, so the
                    // method still returns.
                    logoutEvent.subject.onNext(false)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
            if (urlResponse.isSuccessful && urlResponse.errorBody() == null) {
                val authorizationResponse: AuthorizationResponse? = urlResponse.body()
                Logger.info("Logout", "access token renewed ************")
                // Uses Kotlin's null-safe equals. If the returned instanceUrl differs from
                // a0_2.H(), false is sent and the new token never reaches a0_2.j0.
                if (!authorizationResponse?.instanceUrl.equals(a0_2.H())) {
                    val logoutEvent = AppRouter.refreshEvents()
                    try {
                        logoutEvent.subject.onNext(false)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                    return a0_2.t()
                }
                a0_2.j0(authorizationResponse?.accessToken)
                a0_2.o0(authorizationResponse?.instanceUrl ?: "")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return a0_2.t()
    }

    fun refreshAccessToken(): String? {
        val tokenRequest = TokenRequest(
            a0_2.c0(),
            a0_2.A(), "refresh_token"
        )
        return try {
            val response: Call<AuthorizationResponse>? =
                retrofitHolder?.retrofitClient?.create(TokenService::class.java)?.getRefreshToken(tokenRequest)
            val urlResponse = response?.execute()
            // Success needs a response, isSuccessful, no error body and exactly code 200. Anything
            // else, including a null call, counts as refused and sends false on the refresh
            // events.
            if (urlResponse != null && urlResponse.isSuccessful && urlResponse.errorBody() == null
                && urlResponse.code() == 200
            ) {
                val authorizationResponse: AuthorizationResponse? = urlResponse.body()
                Logger.info("Logout", "in token renewed success")
                a0_2.j0(authorizationResponse?.accessToken)
                // On success, true goes on the token-renewed event, with the same
                // NullPointerException guard as the logout path.
                val tokenRenewedEvent = AppHelper.getTokenRenewedEvent()
                try {
                    tokenRenewedEvent.subject.onNext(true)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            } else {
                Logger.info(
                    "Logout",
                    "in syncserveroperations token response code=400 "
                )
                AnalyticsLogger.logLogout()

                val logoutEvent = AppRouter.refreshEvents()
                try {
                    logoutEvent.subject.onNext(false)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }

            }
            a0_2.t()
        } catch (e: IOException) {
            // An IOException sends no logout signal; it only prints the error and returns
            // a0_2.t().
            e.printStackTrace()
            a0_2.t()
        }
    }

    companion object {
        //TokenManager instance
        @Volatile
        @JvmField var instance: TokenManager? = null

        fun getInstance(): TokenManager? {
            var localInstance: TokenManager? = instance
            if (localInstance == null) {
                synchronized(TokenManager::class.java) {
                    localInstance = instance
                    if (localInstance == null) {
                        instance = TokenManager()
                        localInstance = instance
                    }
                }
            }
            return localInstance
        }
    }
}
