/*
 * Models a reply that carries a single AuthenticatorHelper under result instead of a page of them,
 * plus a status, a message and a response timestamp. Gson fills each field from the JSON key named
 * in its @SerializedName, and keys missing from the JSON leave the field null. The setters store
 * any value unchanged, null included.
 */
package app.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WrappedResponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("responseTimeStamp")
    @Expose
    private String responseTimeStamp;
    @SerializedName("result")
    @Expose
    private AuthenticatorHelper result;
    @SerializedName("status")
    @Expose
    private String status;

    public String getMessage() {
        return message;
    }

    public String getResponseTimeStamp() {
        return responseTimeStamp;
    }

    public AuthenticatorHelper getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }

    public void setResult(AuthenticatorHelper result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
