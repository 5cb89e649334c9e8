package com.oblalin.aurora.zeus.model.feed.campaign

import app.model.page.UrlPreview
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import `is`.FetchResponse

/** A social campaign that a post carries: its message, link and the networks to share it on. */
class CampaignInfo {
    @SerializedName("campaignId")
    private var campaignId: String? = null
    @SerializedName("recipient")
    private var recipient: String? = null
    @SerializedName("audienceId")
    private var audienceId: String? = null
    @SerializedName("status")
    private var status: String? = null
    @SerializedName("message")
    private var message: String? = null
    // Read both as properties and through getters: the properties' own getters are renamed.
    @SerializedName("campaignUrl")
    @get:JvmName("campaignUrlValue") @set:JvmName("campaignUrlAssign")
    var campaignUrl: String? = null
    @SerializedName("urlPreview")
    @get:JvmName("urlPreviewValue") @set:JvmName("urlPreviewAssign")
    var urlPreview: UrlPreview? = null
    @SerializedName("popularityIndex")
    private var popularityIndex: Int? = null
    @SerializedName("expiredBy")
    private var expiredBy: String? = null
    @SerializedName("expiredReason")
    private var expiredReason: String? = null
    @SerializedName("createdBy")
    private var createdBy: AuthoredBy? = null
    @SerializedName("createdAt")
    private var createdAt: String? = null
    @SerializedName("modifiedOn")
    private var modifiedOn: String? = null
    @SerializedName("addedToCarousel")
    private var addedToCarousel: Boolean? = null
    @SerializedName("author")
    private var author: AuthoredBy? = null
    @SerializedName("networks")
    @get:JvmName("networksValue") @set:JvmName("networksAssign")
    var networks: FetchResponse? = null
    @SerializedName("isActive")
    var isActive: Boolean = false

    fun getCampaignId() = campaignId
    fun getRecipient() = recipient
    fun getAudienceId() = audienceId
    fun getStatus() = status
    fun getMessage() = message
    fun getCampaignUrl() = campaignUrl
    fun getUrlPreview() = urlPreview
    fun getNetworks() = networks
    fun getPopularityIndex() = popularityIndex
    fun getExpiredBy() = expiredBy
    fun getExpiredReason() = expiredReason
    fun getCreatedBy() = createdBy
    fun getCreatedAt() = createdAt
    fun getModifiedOn() = modifiedOn
    fun getAddedToCarousel() = addedToCarousel
    fun getAuthor() = author
}
