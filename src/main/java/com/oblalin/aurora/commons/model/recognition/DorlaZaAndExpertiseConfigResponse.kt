package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName

/**
 * The organisation's recognition settings: how company values go with awards ("ATTACH" when an
 * award brings its values) and whether expertise can be added.
 */
data class DorlaZaAndExpertiseConfigResponse(
    @SerializedName("companyValueMode")
    val companyValueMode: String? = null,
    @SerializedName("isExpertiseEnabled")
    val isExpertiseEnabled: Boolean? = null
)
