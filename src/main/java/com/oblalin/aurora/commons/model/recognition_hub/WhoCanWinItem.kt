package com.oblalin.aurora.commons.model.recognition_hub

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Who may win or vote for a hub award: everyone ("all"), a location, a department, or the
 * delegate's reports, with its id and label.
 */
@Parcelize
data class WhoCanWinItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("label")
    var label: String? = null
) : Parcelable
