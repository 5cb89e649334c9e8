package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** A recipient of an award as the award and nomination requests send it. */
data class WinnersItem(
    @SerializedName("name")
    val name: String?,
    @SerializedName("peopleId")
    val peopleId: String?
)
