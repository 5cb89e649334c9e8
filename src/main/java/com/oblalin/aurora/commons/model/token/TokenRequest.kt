package com.oblalin.aurora.commons.model.token

import com.google.gson.annotations.SerializedName

/** Body of the identity service's token request. */
data class TokenRequest(
    @SerializedName("client_secret")
    val clientSecret: String?,
    @SerializedName("client_id")
    val clientId: String?,
    @SerializedName("grant_type")
    val grantType: String
)
