/*
 * Gson model wrapping a status string and a TokenInfo result, read from "status" and "result".
 * Both may be null, so callers check each one before reading the token.
 */
package app.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public final class StatusResult {
    @Nullable
    @Expose
    @SerializedName("status")
    private String status;

    @Nullable
    @Expose
    @SerializedName("result")
    private TokenInfo result;

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    @Nullable
    public final TokenInfo getResult() {
        return this.result;
    }

    public final void setResult(@Nullable TokenInfo result) {
        this.result = result;
    }
}
