package com.oblalin.aurora.commons.model.pulse_survey

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The outcome the survey completion screen shows: [code] 201 just submitted, 1008 already
 * answered ([msg] then holds the answer date as JSON), 200 closed, 404 not found, else an error
 * ([throwable]).
 */
@Parcelize
data class SurveyStatusResponse(
    val code: Int? = null,
    val msg: String? = null,
    val throwable: Throwable? = null,
    val surveyName: String? = null,
    val surveyId: String? = null
) : Parcelable
