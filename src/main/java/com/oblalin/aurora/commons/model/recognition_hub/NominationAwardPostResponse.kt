package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** The answer to an award given through a nomination: its status and the recognition's id. */
class NominationAwardPostResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName(value = "id", alternate = ["recognitionId"])
    var id: String? = null
}
