package com.oblalin.aurora.sfcore.contentdetail.models.awareness_check

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.awareness_check.AnswersItem

/** The user's part in a content's awareness check: whether they took part, and their answers. */
class AwarenessParticipationResponse {
    @SerializedName(value = "participated", alternate = ["hasParticipated"])
    var participated: Boolean? = null

    /** The answers given (read as the progress of the check). */
    @SerializedName("answers")
    var createdAt: ArrayList<AnswersItem>? = null
}
