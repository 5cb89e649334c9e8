package com.oblalin.aurora.sfcore.contentdetail.models.awareness_check

import com.google.gson.annotations.SerializedName

/** A content's awareness check: whether it is on, its questions and when it was set up. */
class AwarenessCheckResponse {
    @SerializedName(value = "enabled", alternate = ["isEnabled"])
    var enabled: Boolean? = null

    @SerializedName("questions")
    var questions: List<QuestionsItem?>? = null

    @SerializedName("createdAt")
    var createdAt: String? = null
}
