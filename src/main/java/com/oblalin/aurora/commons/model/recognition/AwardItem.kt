package com.oblalin.aurora.commons.model.recognition

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** An award as the award lists and a person's awards carry it; count is how often it was given. */
@Parcelize
data class AwardItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("awardId")
    var awardId: String? = null,
    @SerializedName("awardName")
    var awardName: String? = null,
    /** The name of a company value in a person's value list. */
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("awardIcon")
    var awardIcon: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("isDefaultIcon")
    var isDefaultIcon: Boolean? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("count")
    var count: Int = 0,
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("frequency")
    var frequency: String? = null,
    /** The feed posts of a person's recognitions with this award. */
    @SerializedName("postIds")
    var postIds: List<String>? = null,
    var isSeeMore: Boolean = false,
    @set:JvmName("assignSelected")
    var isSelected: Boolean = false
) : Parcelable {
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    /** Whether the award is the chosen filter (the same as [isSelected]). */
    var selected: Boolean
        get() = isSelected
        @JvmName("markSelected")
        set(value) { isSelected = value }
}
