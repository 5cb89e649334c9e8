/*
 * Gson model pairing a service name with its AuthDetails, read from "service" and "data". Reaching
 * the token takes two null checks, since both the data object and its fields may be null.
 */
package app.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public final class ServiceData {
    @Nullable
    @Expose
    @SerializedName("service")
    private String service;

    @Nullable
    @Expose
    @SerializedName("data")
    private AuthDetails data;

    @Nullable
    public final String getService() {
        return this.service;
    }

    public final void setService(@Nullable String service) {
        this.service = service;
    }

    @Nullable
    public final AuthDetails getData() {
        return this.data;
    }

    public final void setData(@Nullable AuthDetails data) {
        this.data = data;
    }
}
