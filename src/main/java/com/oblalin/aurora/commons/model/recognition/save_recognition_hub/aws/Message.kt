package com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws

import com.google.gson.annotations.SerializedName

/** A message as the recognition hub sends it: the rich-text payload and its mentions. */
class Message {
    @SerializedName("payload")
    var payload: String? = null

    @SerializedName("mentions")
    var mentions: Mentions? = null
}
