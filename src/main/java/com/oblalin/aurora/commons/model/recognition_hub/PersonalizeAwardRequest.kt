package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** Body of the personalized message of an award, and whether the giver stays anonymous. */
data class PersonalizeAwardRequest(
    @SerializedName("message")
    val message: String,
    @SerializedName("isAnonymous")
    val isAnonymous: Boolean
)
