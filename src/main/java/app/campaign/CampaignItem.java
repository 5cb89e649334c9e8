/*
 * Holds one campaign as Gson fills it from JSON, with each field read from the key named in its
 * annotation. The getters return the fields as stored, with no defaults or conversion.
 */
package app.campaign;

import app.model.page.UrlPreview;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;
import com.oblalin.aurora.zeus.model.feed.campaign.Networks;

/**
 * The social campaign a type-2 post carries: the message and link to share, who it is for, and
 * the networks it can be shared on (with whether the user already shared it there).
 */
public class CampaignItem {
    @SerializedName("campaignId")
    public String campaignId;
    @SerializedName("recipient")
    public String recipient;
    @SerializedName("audienceId")
    public String audienceId;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("campaignUrl")
    public String campaignUrl;
    @SerializedName("urlPreview")
    public UrlPreview urlPreview;
    /**
     * This field is boxed, so it stays null when the key is missing rather than reading as zero.
     */
    @SerializedName("popularityIndex")
    public Integer popularityIndex;
    @SerializedName("expiredBy")
    public String expiredBy;
    @SerializedName("expireReason")
    public String expireReason;
    @SerializedName("createdBy")
    public AuthoredBy createdBy;
    /**
     * The dates stay as the strings the server sent; nothing here parses them.
     */
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("modifiedAt")
    public String modifiedAt;
    /**
     * This is null when the key is missing, and unboxing it without a check throws.
     */
    @SerializedName("addedToCarousel")
    public Boolean addedToCarousel;
    /**
     * Because the type is Object, Gson builds whatever the JSON holds: a map for an object, a list
     * for an array, or a Double for a number.
     */
    @SerializedName("audience")
    public Object audience;
    /**
     * The per-network share state; it is null when the key is absent.
     */
    @SerializedName("networks")
    public Networks networks;

    public String getCampaignId() { return campaignId; }
    public String getRecipient() { return recipient; }
    public String getAudienceId() { return audienceId; }
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getCampaignUrl() { return campaignUrl; }
    public UrlPreview getUrlPreview() { return urlPreview; }
    public Integer getPopularityIndex() { return popularityIndex; }
    public String getExpiredBy() { return expiredBy; }
    public String getExpireReason() { return expireReason; }
    public AuthoredBy getCreatedBy() { return createdBy; }
    public String getCreatedAt() { return createdAt; }
    public String getModifiedAt() { return modifiedAt; }
    public Boolean getAddedToCarousel() { return addedToCarousel; }
    public Object getAudience() { return audience; }
    public Networks getNetworks() { return networks; }
}
