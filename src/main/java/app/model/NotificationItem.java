/*
 * Gson model for one notification, filled from the JSON keys named by SerializedName, with a
 * ContentChangeInfo nested under "details" and a NotificationUser under "user". Every field is a
 * reference type, so a key missing from the JSON leaves its field null, and callers must check
 * before unboxing any of the Boolean flags.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NotificationItem {

    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("details")
    @Expose
    private ContentChangeInfo details;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * This is a boxed Boolean rather than a boolean, so an absent key stays null instead of
     * becoming false.
     */
    @SerializedName("isActionable")
    @Expose
    private Boolean isActionable;
    @SerializedName("isRead")
    @Expose
    private Boolean isRead;
    @SerializedName("isSeen")
    @Expose
    private Boolean isSeen;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("stamp")
    @Expose
    private String stamp;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("user")
    @Expose
    private NotificationUser user;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns the nested change details, which are null when the JSON carried no "details" object.
     */
    public ContentChangeInfo getDetails() {
        return details;
    }

    public void setDetails(ContentChangeInfo details) {
        this.details = details;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getIsActionable() {
        return isActionable;
    }

    public void setIsActionable(Boolean isActionable) {
        this.isActionable = isActionable;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    /** Flags the notification read (or not) on the device. */
    public void setRead(boolean read) {
        // The primitive argument is autoboxed, so after this call getIsRead returns a non-null
        // value until setIsRead is called with null.
        this.isRead = read;
    }

    /**
     * Unlike setRead, this accepts null and can put the flag back to null.
     */
    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public Boolean getIsSeen() {
        return isSeen;
    }

    public void setIsSeen(Boolean isSeen) {
        this.isSeen = isSeen;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public NotificationUser getUser() {
        return user;
    }

    public void setUser(NotificationUser user) {
        this.user = user;
    }

}
