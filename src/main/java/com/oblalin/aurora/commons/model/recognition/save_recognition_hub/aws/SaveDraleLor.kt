package com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws

import com.google.gson.annotations.SerializedName

/** A recognition given from the recognition hub: award, recipients, message, values, expertise and where it is shared. */
class SaveDraleLor {
    @SerializedName("awardId")
    var awardId: String? = null

    @SerializedName("companyValueIds")
    var companyValueIds: ArrayList<String>? = null

    @SerializedName("expertise")
    var expertise: ArrayList<Expertise>? = null

    @SerializedName("recipientIds")
    var recipientIds: ArrayList<String>? = null

    @SerializedName("message")
    var message: Message? = null

    @SerializedName("share")
    var share: Share? = null
}
