/*
 * Gson envelope around a feed call: status, messages, debug logs and a redirect value, with the
 * page of items under result. Only setMessage and setStatus alter their input, turning null into
 * an empty string.
 */
package app.feed8;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FeedResponse {

    @SerializedName("debugLogs")
    @Expose
    private List<String> debugLogs = null;
    @SerializedName("i18nmessage")
    @Expose
    private String i18nmessage;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Typed Object, so Gson stores whatever JSON arrives here as its generic map, list, string,
     * double or boolean, or null.
     */
    @SerializedName("redirectUrl")
    @Expose
    private Object redirectUrl;
    @SerializedName("responseTimeStamp")
    @Expose
    private String responseTimeStamp;


    /**
     * Null when the key is missing, in which case getResult() also returns null.
     */
    @SerializedName("result")
    @Expose
    private FeedPage result;


    @SerializedName("status")
    @Expose
    private String status;


    /**
     * Gson sets fields directly by reflection, so this null-to-empty rule covers only values
     * passed through the setter; a parsed response with no message still returns null.
     */
    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }


    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }


    public List<String> getDebugLogs() {
        return debugLogs;
    }


    public String getI18nmessage() {
        return i18nmessage;
    }


    public String getMessage() {
        return message;
    }


    public Object getRedirectUrl() {
        return redirectUrl;
    }


    public String getResponseTimeStamp() {
        return responseTimeStamp;
    }


    public FeedPage getResult() {
        return result;
    }


    public String getStatus() {
        return status;
    }


    public void setDebugLogs(List<String> debugLogs) {
        this.debugLogs = debugLogs;
    }


    public void setI18nmessage(String i18nmessage) {
        this.i18nmessage = i18nmessage;
    }


    public void setRedirectUrl(Object redirectUrl) {
        this.redirectUrl = redirectUrl;
    }


    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }


    public void setResult(FeedPage result) {
        this.result = result;
    }


}
