package com.oblalin.aurora.sfcore.deeplink

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** Calls of the connect-account deep links that go to the network itself (its API base URL). */
interface DeepLinkRestInterface {

    /**
     * Trades the request token and verifier in params (oauth_token, oauth_verifier) for the
     * user's access token; the answer is the plain-text form (oauth_token=…&oauth_token_secret=…).
     */
    @POST("oauth/access_token")
    fun getTwitterAccessToken(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Call<String>
}
