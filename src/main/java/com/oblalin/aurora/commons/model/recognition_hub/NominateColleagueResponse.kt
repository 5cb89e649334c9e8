package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** The answer to a nomination: its status and the nomination's id. */
class NominateColleagueResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName(value = "nominationId", alternate = ["id"])
    var nominationId: String? = null
}
