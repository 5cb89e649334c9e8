/*
 * Holds a parsed API reply for Gson: a result list plus status, message, i18nmessage and timestamp
 * strings, each mapped by @SerializedName and marked @Expose, and a local success flag set by
 * calling code.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse {
    @Expose
    @SerializedName("result")
    private ItemListResponse result;
    @Expose
    @SerializedName("status")
    private String status;

    /**
     * transient keeps this field out of Gson reading and writing, so it stays false after parsing
     * until setIsAPICallSuccessful is called.
     */
    private transient boolean isAPICallSuccessfull;

    @Expose
    @SerializedName("i18nmessage")
    private String i18nmessage;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    @Expose
    @SerializedName("responseTimeStamp")
    private String responseTimeStamp;

    public String getI18nmessage() {
        return i18nmessage;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseTimeStamp() {
        return responseTimeStamp;
    }

    public ItemListResponse getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public boolean isAPICallSuccessful() {
        return isAPICallSuccessfull;
    }

    public void setI18nmessage(String i18nmessage) {
        this.i18nmessage = i18nmessage;
    }

    public void setIsAPICallSuccessful(boolean isAPICallSuccessfull) {
        this.isAPICallSuccessfull = isAPICallSuccessfull;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }

    public void setResult(ItemListResponse result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
