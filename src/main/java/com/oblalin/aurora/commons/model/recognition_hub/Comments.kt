package com.oblalin.aurora.commons.model.recognition_hub

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Comments on a recognition: how many there are. */
@Parcelize
data class Comments(
    @SerializedName("count")
    var count: Int? = null
) : Parcelable
