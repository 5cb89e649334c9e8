package response

import com.google.gson.annotations.SerializedName

/** The org that the verify-domain call finds for an e-mail address, with its sign-in settings. */
class VerifyEmailResponse {
    @SerializedName("orgId")
    var orgId: String? = null

    @SerializedName("orgName")
    var orgName: String? = null

    @SerializedName("baseUrl")
    var baseUrl: String? = null

    @SerializedName("instanceUrl")
    var instanceUrl: String? = null

    /** The org's sign-in host, before "services/oauth2/...". */
    @SerializedName("loginUrl")
    var loginUrl: String? = null

    @SerializedName("client_id")
    var clientId: String? = null

    /** The org's sign-in settings, sealed (see LoginActivity.saveResponseData). */
    @SerializedName("orgInfo")
    var orgInfo: String? = null
}
