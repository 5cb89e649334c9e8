package com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.EventLocationResult

/** The answer of the content detail call: "success" or "error", a message, and the content. */
class ContentDetailResponse : ContentDetailsModel() {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("result")
    var result: EventLocationResult? = null
}
