/*
 * Describes one pulse survey question: Gson fills the annotated fields from the matching JSON
 * keys, while the remaining mutable fields hold the answer state, such as the selected option
 * index, multi-pick choices, their counter and any comment.
 */
package com.oblalin.aurora.commons.model.pulse_survey

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor and keys
 * missing from the JSON keep these defaults. Parcelize writes every property, so Theme and Options
 * must be parcelable too.
 */
@Parcelize
data class SurveyQuestion(@SerializedName("id") val id : String? = null,
                          @SerializedName("text") val text: String? = null,
                          @SerializedName("isRequired") val isRequired: Boolean? = null,
                          @SerializedName("type") val type: String? = null,
                          @SerializedName("theme") val theme : Theme? = null,
                          @SerializedName("scale") var scale : String? = null,
                          @SerializedName("labels") val labels : ArrayList<String?> = arrayListOf(),
                          @SerializedName("shouldAllowMultiPick") var shouldAllowMultiPick : Boolean? = null,
                          @SerializedName("options") var options : ArrayList<Options> = arrayListOf(),
                          var selectedOption : Int = 0,
                          var multipleSelectedOptions : ArrayList<Options> = arrayListOf(),
                          var selectedOptionsCounter : Int = 0,
                          var addedComment: String? = "",
                          var isRequiredSelected: Boolean = false) : Parcelable
{
}
