/*
 * Each call sends one token request through externalService. requestToken returns the reply body
 * on an HTTP success and null otherwise, and SharePointViewModel reports that null as a failure.
 */
package sharepoint

import com.oblalin.aurora.commons.model.file_services.SharePointTokenResponse
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.sfcore.network.IRestExternalApiService

/** SharePoint sign-in: trades the authorisation code for the account's token at Microsoft's token service. */
class SharePointRepository(val externalService: IRestExternalApiService, val restService: IRestApiService) {

    suspend fun requestToken(code: String, clientId: String?, clientSecret: String?, redirectUri: String?): SharePointTokenResponse? {
        // Exceptions from the call, such as network errors, are not caught here and reach the
        // caller.
        val response = externalService.getSharePointToken(
            TOKEN_URL, clientId, SCOPE, code, redirectUri, "authorization_code", clientSecret, null
        )
        return if (response.isSuccessful) response.body() else null
    }

    companion object {
        const val TOKEN_URL = "https://login.microsoftonline.com/common/oauth2/v2.0/token"
        const val SCOPE = "offline_access Files.Read.All Sites.Read.All"
    }
}
