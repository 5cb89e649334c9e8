/*
 * Gson model holding an access token and a url, read from the "accessToken" and "url" JSON keys.
 * @Expose marks both fields for a Gson set to handle only exposed fields. Either field stays null
 * when its key is absent.
 */
package app.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public final class AuthDetails {
    @Nullable
    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    @Nullable
    @Expose
    @SerializedName("url")
    private String url;

    @Nullable
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }
}
