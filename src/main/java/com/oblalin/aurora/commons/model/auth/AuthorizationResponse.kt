package com.oblalin.aurora.commons.model.auth

import com.google.gson.annotations.SerializedName

/** Answer of the OAuth token endpoint (authorisation code or refresh-token grant). */
data class AuthorizationResponse(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("instance_url")
    val instanceUrl: String? = null
)
