package com.oblalin.aurora.sfcore.home.model

import app.content.ContentItem
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.home.model.HomeCarousalResponse

/**
 * The fixed sections of the type-1 home in one answer: the carousel and the content lists (must
 * reads, on-boarding, recommended, popular, recently published, upcoming events).
 */
class HomeFixTileResponse(
    @SerializedName("carouselData") val carouselData: HomeCarousalResponse? = null,
    @SerializedName("mustReadContentList") val mustReadContentList: List<ContentItem>? = null,
    @SerializedName("onBoardingContentList") val onBoardingContentList: List<ContentItem>? = null,
    @SerializedName("recommendedContentList") val recommendedContentList: List<ContentItem>? = null,
    @SerializedName("popularContentList") val popularContentList: List<ContentItem>? = null,
    @SerializedName("latestContentList") val latestContentList: List<ContentItem>? = null,
    @SerializedName("upcommingEventList") val upcommingEventList: List<ContentItem>? = null
)
