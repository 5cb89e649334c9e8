/*
 * Holds a server reply as mapped by Gson from the JSON keys named in each @SerializedName, plus
 * two outgoing fields, action and rejectionComment, for a moderation request. The message,
 * responseTimeStamp and status setters turn null into an empty string, while the other setters
 * store what they get. Gson fills fields by reflection and skips these setters, so a parsed reply
 * can still hold null in any field.
 */
package app.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ApiResponse {

    /**
     * Starts as null and stays null if the reply has no debugLogs key, so check it before
     * iterating.
     */
    @SerializedName("debugLogs")
    @Expose
    private List<String> debugLogs = null;
    @SerializedName("i18nmessage")
    @Expose
    private String i18nmessage;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("responseTimeStamp")
    @Expose
    private String responseTimeStamp;
    @SerializedName("result")
    @Expose
    private ApiResponseResult result;
    @SerializedName("status")
    @Expose
    private String status;
    /** Sent in a moderation request: "approve" or "reject". */
    @SerializedName("action")
    @Expose
    private String action;

    /** Sent with a "reject" moderation request: the reviewer's reason. */
    @SerializedName("rejectionComment")
    @Expose
    private String rejectionComment;

    public void setRejectionComment(String rejectionComment) {
        this.rejectionComment = rejectionComment;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        // Example: setMessage(null) stores "", so getMessage then returns "" rather than null.
        this.message = message != null ? message : "";
    }

    /**
     * @param responseTimeStamp the responseTimeStamp to set
     */
    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp != null ? responseTimeStamp : "";
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status != null ? status : "";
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

    public String getResponseTimeStamp() {
        return responseTimeStamp;
    }

    public ApiResponseResult getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setDebugLogs(List<String> debugLogs) {
        this.debugLogs = debugLogs;
    }

    /**
     * Unlike message, a null i18nmessage is stored as is.
     */
    public void setI18nmessage(String i18nmessage) {
        this.i18nmessage = i18nmessage;
    }

    /**
     * Stored as given; getResult returns null whenever the reply carried no result object.
     */
    public void setResult(ApiResponseResult result) {
        this.result = result;
    }

}
