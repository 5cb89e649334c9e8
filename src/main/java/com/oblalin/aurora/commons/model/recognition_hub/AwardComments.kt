package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** A page of a recognition's comments and how many it has in all. */
class AwardComments {
    @SerializedName(value = "data", alternate = ["listOfItems"])
    var data: List<CommentItem>? = null

    @SerializedName("total")
    var total: Int? = null
}
