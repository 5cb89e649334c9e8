package com.oblalin.aurora.commons.model.home.model.media

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/**
 * An item of a home media tile: an image (with an external link when isImage) or a video,
 * played in the app or by its provider (videoUrl, html embed, vBrick URL). A tapped one reaches
 * the home as a row of type 9.
 */
data class MediaData(
    @SerializedName("id") var id: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("isImage") var isImage: Boolean? = null,
    @SerializedName("isExternalVideo") var isExternalVideo: Boolean? = null,
    @SerializedName("videoUrl") var videoUrl: String? = null,
    @SerializedName("providerName") var providerName: String? = null,
    @SerializedName("imgThumb") var imgThumb: String? = null,
    @SerializedName("html") var html: String? = null,
    @SerializedName("vBrickVideoUrl") var vBrickVideoUrl: String? = null,
    @SerializedName("openJson") var openJson: String? = null
) : HomeBaseModel(9)
