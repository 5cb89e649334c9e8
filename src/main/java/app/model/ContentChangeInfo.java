/*
 * Gson model for the details of one content change: four string fields, each bound to a JSON key
 * by SerializedName, with plain getters and setters and no checks on any value.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ContentChangeInfo {

    /**
     * This key is snake_case while the other three keys are camelCase, so any rename must keep
     * each key exactly as written.
     */
    @SerializedName("change_type")
    @Expose
    private String changeType;
    @SerializedName("contentId")
    @Expose
    private String contentId;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("siteId")
    @Expose
    private String siteId;

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

}
