/*
 * Gson model of a response envelope: a status, a message, a localised message and a response
 * timestamp, all kept as raw strings, plus an ItemListResult body. Any key absent from the JSON
 * leaves its field null, including result.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse {

    @SerializedName("result")
    @Expose
    private ItemListResult result;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The timestamp is kept as the server's string and is not parsed here.
     */
    @SerializedName("responseTimeStamp")
    @Expose
    private String responseTimeStamp;
    /**
     * i18nmessage is held separately from message, and the class does not choose between them.
     */
    @SerializedName("i18nmessage")
    @Expose
    private String i18nmessage;

    public ApiResponse() {
    }

    public ItemListResult getResult() {
        return result;
    }

    public void setResult(ItemListResult result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponseTimeStamp() {
        return responseTimeStamp;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }

    public String getI18nmessage() {
        return i18nmessage;
    }

    public void setI18nmessage(String i18nmessage) {
        this.i18nmessage = i18nmessage;
    }

}
