package com.oblalin.aurora.commons.model.recognition_hub

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The schedule of a recurring award: when it starts and how often it repeats. */
@Parcelize
data class Recurring(
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("frequency")
    var frequency: String? = null
) : Parcelable
