package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName

/** A recipient of the recognition a feed post carries. */
class RecognitionAwardedTo(
    @SerializedName("img")
    var img: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("peopleId")
    var peopleId: String? = null,

    @SerializedName("userId")
    var userId: String? = null
)
