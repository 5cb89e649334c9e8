package com.oblalin.aurora.commons.model.recognition.save_recognition.aws

import com.google.gson.annotations.SerializedName

/** A recognition given on a feed post: the award, its giver and recipients, values and expertise. */
class SaveRecognition {
    @SerializedName("postId")
    var postId: String? = null

    @SerializedName("awardId")
    var awardId: String? = null

    @SerializedName("giver")
    var giver: Giver? = null

    @SerializedName("companyValueIds")
    var companyValueIds: ArrayList<String>? = null

    @SerializedName("expertise")
    var expertise: ArrayList<Expertise>? = null

    @SerializedName("recipients")
    var recipients: List<Recipient>? = null
}
