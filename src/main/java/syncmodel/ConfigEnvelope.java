package syncmodel;

import com.google.gson.annotations.SerializedName;

import sg.OrganisationInfo;

/** The type-1 organisation call's answer. */
public class ConfigEnvelope {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private OrganisationInfo result;

    public String getStatus() { return status; }

    public String getMessage() { return message; }

    public OrganisationInfo getResult() { return result; }
}
