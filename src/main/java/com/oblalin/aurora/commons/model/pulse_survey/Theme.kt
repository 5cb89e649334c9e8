package com.oblalin.aurora.commons.model.pulse_survey

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/** The theme a survey question belongs to. */
@Parcelize
data class Theme(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null
) : Parcelable
