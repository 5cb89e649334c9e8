/*
 * Models a reply whose result is one FeedItem2, wrapped with a status, a plain and a localised
 * message and a response timestamp. Gson reads each field from the JSON key in its
 * @SerializedName. The getters and setters only read and write the fields and apply no defaults,
 * so any key absent from the reply stays null.
 */
package app.model.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.zeus.model.feed.FeedItem2;

public final class ResponseEnvelope {

    /**
     * Read apart from message; both keys can arrive in one reply, and neither replaces the other.
     */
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
    private FeedItem2 result;
    @SerializedName("status")
    @Expose
    private String status;

    public String getI18nmessage() {
        return i18nmessage;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseTimeStamp() {
        return responseTimeStamp;
    }

    public FeedItem2 getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setI18nmessage(String i18nmessage) {
        this.i18nmessage = i18nmessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }

    public void setResult(FeedItem2 result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
