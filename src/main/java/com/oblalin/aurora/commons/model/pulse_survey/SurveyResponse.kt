package com.oblalin.aurora.commons.model.pulse_survey

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A survey instance to take. [estimatedTime] (minutes) and [surveyClosedInDays] are worked out
 * on the device before the survey's home screen shows them.
 */
@Parcelize
data class SurveyResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("surveyName", alternate = ["name"]) val surveyName: String? = null,
    @SerializedName("questions") val surveyQuestions: ArrayList<SurveyQuestion> = arrayListOf(),
    @SerializedName("completionTime") val completionTime: Int = 0,
    @SerializedName("isParticipationWindowOpen") val isParticipationWindowOpen: Boolean? = null,
    @SerializedName("windowClosesAt", alternate = ["endsAt"]) val windowClosesAt: String? = null,
    var estimatedTime: Int = 0,
    var surveyClosedInDays: Int = 0
) : Parcelable
