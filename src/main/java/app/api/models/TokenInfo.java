/*
 * Gson model for a url and token, like AuthDetails except that the token comes from the snake-case
 * key "access_token". @SerializedName fixes the JSON keys, so renaming the Java fields leaves
 * parsing unchanged.
 */
package app.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public final class TokenInfo {
    @Nullable
    @Expose
    @SerializedName("url")
    private String url;

    @Nullable
    @Expose
    @SerializedName("access_token")
    private String accessToken;

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }
}
