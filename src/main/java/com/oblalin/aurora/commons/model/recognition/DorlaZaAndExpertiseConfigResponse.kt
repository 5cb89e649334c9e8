package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName

/** The tenant's recognition settings: whether expertise is on and how company values are used. */
class DorlaZaAndExpertiseConfigResponse {
    @SerializedName("isExpertiseEnabled")
    var isExpertiseEnabled: Boolean? = null

    @SerializedName("companyValueMode")
    var companyValueMode: String? = null
}
