package com.oblalin.aurora.commons.model.pulse_survey

import com.google.gson.annotations.SerializedName

/** The answer to one survey question, as submitted. */
data class Submission(
    @SerializedName("questionId") val questionId: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("required") val required: Boolean? = null,
    @SerializedName("selectedOption") val selectedOption: Int? = null,
    @SerializedName("selectedIds") val selectedIds: List<String?>? = null,
    @SerializedName("comment") val comment: String? = null
)
