package app.auth

import com.google.gson.annotations.SerializedName

/** The tokens that the type-2 log-in receives. */
class TokenResponse {
    @SerializedName(value = "accessToken", alternate = ["access_token"])
    var accessToken: String? = null

    @SerializedName(value = "refreshToken", alternate = ["refresh_token"])
    var refreshToken: String? = null
}
