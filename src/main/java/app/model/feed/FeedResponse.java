/*
 * Models the envelope around a feed reply, on top of what ContentDetailsModel carries: a status,
 * plain and localised messages, a timestamp, a redirect value and the FeedPayload under result.
 * Gson writes the fields straight from the JSON, so a reply that lacks message or status leaves
 * them null, even though the setters below never store null.
 */
package app.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.oblalin.aurora.sfcore.model.ContentDetailsModel;

public final class FeedResponse extends ContentDetailsModel {

    @SerializedName("i18nmessage")
    @Expose
    private String i18nmessage;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Typed Object, so the JSON value may have any shape; Gson maps it to a String, number,
     * boolean, list or map as the JSON dictates.
     */
    @SerializedName("redirectUrl")
    @Expose
    private Object redirectUrl;
    @SerializedName("responseTimeStamp")
    @Expose
    private String responseTimeStamp;
    @SerializedName("result")
    @Expose
    private FeedPayload result;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Null is replaced before it is stored, so getMessage returns non-null after any call here;
     * setStatus does the same.
     */
    public void setMessage(String message) {
        if (null == message) {
            message = "";
        }
        this.message = message;
    }

    public void setStatus(String status) {
        if (null == status) {
            status = "";
        }
        this.status = status;
    }

    public String getI18nmessage() {
        return this.i18nmessage;
    }

    public String getMessage() {
        return this.message;
    }

    public Object getRedirectUrl() {
        return this.redirectUrl;
    }

    public String getResponseTimeStamp() {
        return this.responseTimeStamp;
    }

    public FeedPayload getResult() {
        return this.result;
    }

    public String getStatus() {
        return this.status;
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

    public void setResult(FeedPayload result) {
        this.result = result;
    }

}
