/*
 * Holds one campaign as Gson maps it: each public field reads the JSON key named in its
 * annotation, and the constructor builds one directly from the same eighteen values in field
 * order. Five fields have getters and only message has a setter, though all fields stay public and
 * writable.
 */
package app.model.page;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;
import com.oblalin.aurora.zeus.model.feed.campaign.Networks;

/**
 * A type-2 social campaign as its list and share screens show it: the message and link to share,
 * who it is for, who made it, and on which networks the user has shared it.
 */
public class CampaignPage {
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
     * A boxed Integer: an absent key leaves it null rather than 0, so unboxing it needs a null
     * check first.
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
     * Both timestamps stay as the server's strings; nothing here parses them.
     */
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("modifiedAt")
    public String modifiedAt;
    /**
     * addedToCarousel and isActive are Boolean objects, so an absent key gives null, distinct from
     * false.
     */
    @SerializedName("addedToCarousel")
    public Boolean addedToCarousel;
    /**
     * Typed Object, so Gson fills it with whatever the JSON holds, for example a map for an object
     * or a list for an array.
     */
    @SerializedName("audience")
    public Object audience;
    @SerializedName("author")
    public AuthoredBy author;
    @SerializedName("networks")
    public Networks networks;
    @SerializedName("isActive")
    public Boolean isActive;

    /**
     * Assigns each argument unchanged, with no checks or copies, so nulls pass straight into the
     * fields.
     */
    public CampaignPage(String campaignId, String recipient, String audienceId, String status, String message,
            String campaignUrl, UrlPreview urlPreview, Integer popularityIndex, String expiredBy, String expireReason,
            AuthoredBy createdBy, String createdAt, String modifiedAt, Boolean addedToCarousel, Object audience,
            AuthoredBy author, Networks networks, Boolean isActive) {
        this.campaignId = campaignId;
        this.recipient = recipient;
        this.audienceId = audienceId;
        this.status = status;
        this.message = message;
        this.campaignUrl = campaignUrl;
        this.urlPreview = urlPreview;
        this.popularityIndex = popularityIndex;
        this.expiredBy = expiredBy;
        this.expireReason = expireReason;
        this.createdBy = createdBy;
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
        this.addedToCarousel = addedToCarousel;
        this.audience = audience;
        this.author = author;
        this.networks = networks;
        this.isActive = isActive;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The only mutator; it replaces the text without touching campaignUrl or urlPreview.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getCampaignUrl() {
        return campaignUrl;
    }

    public UrlPreview getUrlPreview() {
        return urlPreview;
    }

    public Networks getNetworks() {
        return networks;
    }
}
