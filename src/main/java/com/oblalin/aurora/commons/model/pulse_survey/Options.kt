package com.oblalin.aurora.commons.model.pulse_survey

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/** A choice of a multiple-choice survey question. */
@Parcelize
data class Options(
    @SerializedName("id") val id: String? = null,
    @SerializedName("text") val text: String? = null
) : Parcelable
