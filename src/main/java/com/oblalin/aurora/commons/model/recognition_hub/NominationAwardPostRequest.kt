/*
 * Gathers one award given through a nomination instance; Gson writes each property under the JSON
 * key in its annotation.
 */
package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.Expertise
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Message

/** The award given through a nomination instance: its recipients, message, values and expertise. */
class NominationAwardPostRequest {
    /**
     * instanceId goes out as nominationInstanceId, so renaming the property leaves the request
     * body unchanged.
     */
    @SerializedName("nominationInstanceId")
    var instanceId: String? = null

    @SerializedName("companyValueIds")
    var companyValueIds: ArrayList<String>? = null

    @SerializedName("expertise")
    var expertise: ArrayList<Expertise>? = null

    @SerializedName("message")
    var message: Message? = null

    @SerializedName("recipients")
    var recipients: ArrayList<WinnersItem>? = null
}
