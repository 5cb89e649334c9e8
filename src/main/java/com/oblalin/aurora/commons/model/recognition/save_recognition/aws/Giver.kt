package com.oblalin.aurora.commons.model.recognition.save_recognition.aws

import com.google.gson.annotations.SerializedName

/** The person giving a recognition. */
data class Giver(
    @SerializedName("department")
    val department: Department? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("peopleId")
    val peopleId: String? = null,
    @SerializedName("location")
    val location: Location? = null
)
