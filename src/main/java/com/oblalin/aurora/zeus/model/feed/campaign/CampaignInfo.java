/*
 * Gson fills the public fields from one campaign object in JSON, and each getter returns its field
 * unchanged. Networks is nested inside it and reports, for each network, whether the user has
 * shared. isActive has no getter, so callers read it as a field.
 */
package com.oblalin.aurora.zeus.model.feed.campaign;

import app.model.page.UrlPreview;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;

/** A social campaign that a post carries: its message, link and the networks to share it on. */
public class CampaignInfo {
    /**
     * Each annotation names the same key as its field, so the field can be renamed in Java without
     * changing the JSON key it reads.
     */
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
     * This field is boxed, so it stays null when the JSON leaves it out, where a primitive int
     * would read as 0.
     */
    @SerializedName("popularityIndex")
    public Integer popularityIndex;
    @SerializedName("expiredBy")
    public String expiredBy;
    @SerializedName("expiredReason")
    public String expiredReason;
    @SerializedName("createdBy")
    public AuthoredBy createdBy;
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("modifiedOn")
    public String modifiedOn;
    /**
     * This field is boxed too, so null means the key was absent, which is different from false.
     */
    @SerializedName("addedToCarousel")
    public Boolean addedToCarousel;
    @SerializedName("author")
    public AuthoredBy author;
    @SerializedName("networks")
    public Networks networks;
    /**
     * This field is primitive, so a missing key reads as false.
     */
    @SerializedName("isActive")
    public boolean isActive;

    public String getCampaignId() {
        return campaignId;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getAudienceId() {
        return audienceId;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCampaignUrl() {
        return campaignUrl;
    }

    public UrlPreview getUrlPreview() {
        return urlPreview;
    }

    public Integer getPopularityIndex() {
        return popularityIndex;
    }

    public String getExpiredBy() {
        return expiredBy;
    }

    public String getExpiredReason() {
        return expiredReason;
    }

    public AuthoredBy getCreatedBy() {
        return createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    /**
     * This can return null, and unboxing it straight into a boolean would throw.
     */
    public Boolean getAddedToCarousel() {
        return addedToCarousel;
    }

    public AuthoredBy getAuthor() {
        return author;
    }

    public Networks getNetworks() {
        return networks;
    }
}
