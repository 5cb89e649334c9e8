/*
 * Gson fills these read-only fields from the token answer's snake_case keys.
 */
package com.oblalin.aurora.commons.model.file_services

import com.google.gson.annotations.SerializedName

/** The OAuth token answer of the SharePoint sign-in. */
class SharePointTokenResponse {
    @SerializedName("access_token")
    val accessToken: String? = null

    @SerializedName("refresh_token")
    val refreshToken: String? = null

    @SerializedName("token_type")
    val tokenType: String? = null

    @SerializedName("expires_in")
    val expiresIn: Long? = null

    /**
     * No annotation here, so Gson matches the key by the field name scope.
     */
    val scope: String? = null
}
