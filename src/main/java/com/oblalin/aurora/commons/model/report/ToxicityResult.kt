package com.oblalin.aurora.commons.model.report

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Moderation verdict on a text: whether it is toxic, and the categories that made it so. */
@Parcelize
data class ToxicityResult(
    @SerializedName("isToxic")
    val isToxic: Boolean = false,
    @SerializedName("reasons")
    val reasons: List<String>? = null
) : Parcelable
