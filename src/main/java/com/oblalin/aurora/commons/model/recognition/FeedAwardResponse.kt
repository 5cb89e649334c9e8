package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName

/** The recognition that a feed post carries: its id, its award and the post. */
class FeedAwardResponse {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("awardId")
    var awardId: String? = null

    @SerializedName("award")
    var award: AwardItem? = null

    @SerializedName("feedPostId")
    var feedPostId: String? = null
}
