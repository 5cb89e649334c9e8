package com.oblalin.aurora.commons.model.recognition.save_recognition.sales_force

import com.google.gson.annotations.SerializedName

/** A recognition of app type 1 as its request sends it: the award, the giver and the recipients' ids joined by ":". */
class RecognitionBody(
    @SerializedName("description")
    val description: String?,
    @SerializedName("awardIcon")
    val awardIcon: String?,
    @SerializedName("awardId")
    val awardId: String?,
    @SerializedName("awardName")
    val awardName: String?,
    @SerializedName("giverId")
    val giverId: String?,
    @SerializedName("recipientIds")
    val recipientIds: String?
)
