package com.oblalin.aurora.commons.model.recognition_hub

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Cheers on a recognition: how many, and whether the user has cheered. */
@Parcelize
data class Cheers(
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("cheered")
    var cheered: Boolean? = null
) : Parcelable
