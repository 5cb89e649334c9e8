package com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws

import com.google.gson.annotations.SerializedName

/** Where a recognition is shared: "home" or "site" (then siteId), from which page. */
class Share {
    @SerializedName("shareTo")
    var shareTo: String? = null

    @SerializedName("siteId")
    var siteId: String? = null

    @SerializedName("locationUrl")
    var locationUrl: String? = null
}
