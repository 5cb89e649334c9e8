/*
 * Gson-mapped reply for a people lookup: status text, messages, a timestamp and a PeopleResultList
 * holding the people and the next-page token.
 */
package app.people.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PeopleResponse {

    @SerializedName("i18nmessage")
    @Expose
    private String i18nmessage;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("responseTimeStamp")
    @Expose
    private String responseTimeStamp;
    /**
     * Null when the reply has no result key, so callers check it before reading the list.
     */
    @SerializedName("result")
    @Expose
    private PeopleResultList result;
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

    public PeopleResultList getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setI18nmessage(String i18nmessage) {
        this.i18nmessage = i18nmessage;
    }

    /**
     * Unlike ApiResponse, these setters keep null as null instead of turning it into "".
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }

    public void setResult(PeopleResultList result) {
        this.result = result;
    }

    /**
     * status is stored as free text; no values are checked here.
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
