package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.Expertise
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Message

/** The giving of a direct award: its winners, message, company values and expertise. */
class DirectAwardPostRequest {
    @SerializedName("companyValueIds")
    var companyValueIds: ArrayList<String>? = null

    @SerializedName("expertise")
    var expertise: ArrayList<Expertise>? = null

    @SerializedName("message")
    var message: Message? = null

    @SerializedName("winners")
    var winners: ArrayList<WinnersItem>? = null
}
