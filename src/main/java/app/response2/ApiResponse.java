/*
 * Gson envelope pairing a status string with a LinkJson result; the accessors only read and write
 * the two fields, and both stay null when their keys are absent.
 */
package app.response2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.LinkJson;

public final class ApiResponse {

    @SerializedName("result")
    @Expose
    private LinkJson result;
    @SerializedName("status")
    @Expose
    private String status;


    public LinkJson getResult() {
        return result;
    }


    public String getStatus() {
        return status;
    }


    public void setResult(LinkJson result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
