/*
 * Models a reply whose result is a PageData page, alongside its status and response timestamp.
 * Gson fills each field from the JSON key in its @SerializedName, and the setters store values
 * unchanged, null included.
 */
package app.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StatusResponse {
    @SerializedName("responseTimeStamp")
    @Expose
    private String responseTimeStamp;
    /**
     * Stays null when the reply has no result key.
     */
    @SerializedName("result")
    @Expose
    private PageData result;
    @SerializedName("status")
    @Expose
    private String status;

    public String getResponseTimeStamp() {
        return responseTimeStamp;
    }

    public PageData getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }

    public void setResult(PageData result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
