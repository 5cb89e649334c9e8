/*
 * Gson fills these snake_case JSON keys. expiresIn is a boxed Long, so an absent key stays null.
 */
package app.accounts;

import com.google.gson.annotations.SerializedName;

/** LinkedIn's OAuth token answer. */
public class LinkedInTokenResponse {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expires_in")
    public Long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }
}
