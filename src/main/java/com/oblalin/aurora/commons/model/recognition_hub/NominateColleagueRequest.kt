package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** A nomination of a colleague for an award instance, with the nominator's note. */
class NominateColleagueRequest(
    @SerializedName("peopleId")
    val peopleId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("note")
    val note: String?
)
