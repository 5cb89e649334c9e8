package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** Likes on a comment: how many, and whether the user has liked it. */
data class Likes(
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("liked")
    var liked: Boolean? = null
)
