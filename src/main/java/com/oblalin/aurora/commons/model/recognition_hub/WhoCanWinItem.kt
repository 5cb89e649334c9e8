package com.oblalin.aurora.commons.model.recognition_hub

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One audience of an award (who can win or vote): all, a location or a department, by name. */
@Parcelize
class WhoCanWinItem(
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("type")
    private val type: String? = null,
    @SerializedName("label")
    val label: String? = null
) : Parcelable {
    fun getId(): String? = id

    fun getType(): String? = type
}
